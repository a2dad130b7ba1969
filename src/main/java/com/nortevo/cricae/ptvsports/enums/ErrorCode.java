/*
 * Holds a single status constant whose code string getCode returns.
 */
package com.nortevo.cricae.ptvsports.enums;

public enum ErrorCode {
	OK("OK");
	
	private String errorCode;
	
	private ErrorCode(String code)
	{
		this.errorCode = code;
	}
	
	public String getCode()
	{
		return errorCode;
	}
	
}

/*
 * Lists ad action kinds, each carrying a short code that toString returns in place of the constant
 * name.
 */
package com.nortevo.cricae.ptvsports.enums;

public enum AdWrapperAdType {

	URL("URL"),
	LAUNCH_APP("LAP"),
	OPEN_IN_STORE("OIS"),
	SMS("SMS"),
	CALL("CALL");
	
	private String adType;
	
	private AdWrapperAdType(String adType)
	{
		this.adType = adType;
	}
	
	@Override
	public String toString()
	{
		return this.adType;
	}
}

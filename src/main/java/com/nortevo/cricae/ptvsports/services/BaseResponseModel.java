package com.nortevo.cricae.ptvsports.services;

/**
 * Common type of the push messages handed to the push observers.
 */
public class BaseResponseModel {
	private String remarks;

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}

/*
 * Plain bean for an application push: a getter and setter for each of five strings, plus remarks
 * inherited from the base model. No setter checks its value, so any field may be null or empty,
 * and readers must handle that.
 */
package com.nortevo.cricae.ptvsports.services;

/**
 * An application push: its type ("URL" opens url), title and texts.
 */
public class PushMessageModel extends BaseResponseModel {
	private String type;
	private String title;
	private String shortText;
	private String longText;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getShortText() {
		return shortText;
	}

	public void setShortText(String shortText) {
		this.shortText = shortText;
	}

	public String getLongText() {
		return longText;
	}

	public void setLongText(String longText) {
		this.longText = longText;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

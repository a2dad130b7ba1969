/*
 * Plain bean for a wrapper push. Nothing here ties the type to the number, url or packageName it
 * acts on, so whichever of those the type does not use may be null. The title is named pushTitle,
 * unlike PushMessageModel's title, so the two kinds of push are read through different getters.
 */
package com.nortevo.cricae.ptvsports.services;

/**
 * A wrapper push: its AdWrapperAdType code, title, texts and the number, url or package that
 * the type acts on.
 */
public class WrapperPushResponseModel extends BaseResponseModel {
	private String type;
	private String pushTitle;
	private String shortText;
	private String longText;
	private String number;
	private String url;
	private String packageName;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}

package com.nortevo.cricae.ptvsports.services;

import android.content.Intent;

public class ApplicationPushMessageParser {

	private final static String TAG_LOG = "ApplicationPushMessageParser";

	public ApplicationPushMessageParser() {

	}

	public BaseResponseModel parse(Intent intentMsg) {
		BaseResponseModel pushMessageModel = null;
		if (intentMsg != null) {
			String type = intentMsg.getStringExtra("type");
			String title = intentMsg.getStringExtra("title");
			String shortText = intentMsg.getStringExtra("shortText");
			String longText = intentMsg.getStringExtra("longText");
			String url = intentMsg.hasExtra("url") ? intentMsg
					.getStringExtra("url") : "";
			pushMessageModel = new PushMessageModel();
			((PushMessageModel) pushMessageModel).setShortText(shortText);
			((PushMessageModel) pushMessageModel).setLongText(longText);
			((PushMessageModel) pushMessageModel).setType(type);
			((PushMessageModel) pushMessageModel).setTitle(title);
			((PushMessageModel) pushMessageModel).setUrl(url);
		}

		return pushMessageModel;
	}
}

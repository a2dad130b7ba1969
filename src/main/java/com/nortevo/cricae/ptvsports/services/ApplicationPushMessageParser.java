/*
 * Copies a push Intent's string extras into a new PushMessageModel; GcmIntentService uses it for
 * every push whose source is not the wrapper.
 */
package com.nortevo.cricae.ptvsports.services;

import android.content.Intent;

public class ApplicationPushMessageParser {

	private final static String TAG_LOG = "ApplicationPushMessageParser";

	public ApplicationPushMessageParser() {

	}

	/**
	 * Returns null only for a null intent; otherwise it always returns a model, and any extra that
	 * is absent becomes a null field.
	 */
	public BaseResponseModel parse(Intent intentMsg) {
		PushMessageModel pushMessageModel = null;
		if (intentMsg != null) {
			String type = intentMsg.getStringExtra("type");
			String title = intentMsg.getStringExtra("title");
			String shortText = intentMsg.getStringExtra("shortText");
			String longText = intentMsg.getStringExtra("longText");
			// Only url gets a fallback when its key is absent; the other four fields are passed
			// through as read.
			String url = intentMsg.hasExtra("url") ? intentMsg
					.getStringExtra("url") : "";
			pushMessageModel = new PushMessageModel();
			pushMessageModel.setShortText(shortText);
			pushMessageModel.setLongText(longText);
			pushMessageModel.setType(type);
			pushMessageModel.setTitle(title);
			pushMessageModel.setUrl(url);
		}

		return pushMessageModel;
	}
}

/*
 * A push observer that logs the model's remarks and then posts a notification with fixed
 * placeholder title and text, whatever the model holds. It uses notification id 1, the same id
 * GcmIntentService uses, so once attached it replaces the notification that service has just
 * posted for the same push. Tapping the notification fires an empty Intent from the local helper.
 */
package com.nortevo.cricae.ptvsports.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nortevo.cricae.ptvsports.util.AppSharedPrefrences;

public class NotificationCenterPushObserver implements IApplicationPushObserver {
	private static final String TAG_LOG = "NotifCenterPushObserver";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.nortevo.cricae.ptvsports.services.IApplicationPushObserver
	 * #processPushMessage(android.content.Context,
	 * com.nortevo.cricae.ptvsports.
	 * services.BaseResponseModel)
	 */
	@Override
	public void processPushMessage(Context context, BaseResponseModel model) {
		Log.d(TAG_LOG, "Processing Application model...message: "
				+ model.getRemarks());
		dispatchToNotificationCenter(context, model);
	}

	/**
	 * Returns the manager after posting; the model is passed along, but none of its fields are
	 * read here.
	 */
	private NotificationManager dispatchToNotificationCenter(Context c,
			BaseResponseModel m) {
		AppSharedPrefrences sharedPrefrences = new AppSharedPrefrences(c);

		NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(
				c);

		NotificationManager manager = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Log.d(TAG_LOG, "Application Model");
		// The helper returns a new Intent with no action, component or data.
		Intent startActivity = prepareIntentFromWrapperPush(c, m);
		if (startActivity == null) {
			Log.d(TAG_LOG,
					"NULL Intent found for Application Push Notification");
		}
		// Title and text are fixed strings, not taken from the model.
		notificationCompatBuilder.setContentTitle("Application Push Title");
		notificationCompatBuilder
				.setStyle(new NotificationCompat.BigTextStyle().bigText("Application Push Text will come here..."))
				.setContentText("Application Push Text will come here...");
		notificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
		notificationCompatBuilder.setAutoCancel(true);

		// create default bell icon
		try {
			// The system reminder icon is used for every application push.
			notificationCompatBuilder
					.setSmallIcon(android.R.drawable.ic_popup_reminder);
		} catch (Exception ex) {

		}

		// Trigger the notification

		PendingIntent contentIntent = PendingIntent.getActivity(c, 0,
				startActivity, 0);

		notificationCompatBuilder.setContentIntent(contentIntent);
		// GcmIntentService posts with this same id, so this notification replaces the one it
		// showed for the push.
		int id = 1;

		manager.notify(id, notificationCompatBuilder.build());
		return manager;
	}

	private Intent prepareIntentFromWrapperPush(Context context,
			BaseResponseModel m) {
		Intent startActivity = new Intent();
		return startActivity;
	}

	private void addIntentExtras(Intent intent, BaseResponseModel m) {
		Log.d(TAG_LOG, "adding intent params");

	}
}

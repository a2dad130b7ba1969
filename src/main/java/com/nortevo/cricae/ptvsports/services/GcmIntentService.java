/*
 * Handles incoming push messages on the IntentService worker thread and turns them into system
 * notifications. A push whose pushSource is "wrapper" is copied into a WrapperPushResponseModel,
 * and its type picks both the tap action (SMS, call, URL, store page or app launch) and the small
 * icon. Any other source goes through ApplicationPushMessageParser, opens a URL or this app's
 * launcher activity, and is passed to each observer in the static list kept by attach and detach.
 * Both paths post with notification id 1, so a new push replaces the one shown, and the finally
 * block releases the wake lock from GcmBroadcastReceiver.
 */
package com.nortevo.cricae.ptvsports.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.broadcastReceivers.GcmBroadcastReceiver;
import com.nortevo.cricae.ptvsports.enums.AdWrapperAdType;
import com.nortevo.cricae.ptvsports.util.AppSharedPrefrences;

import java.util.ArrayList;

public class GcmIntentService extends IntentService {

	private final static String TAG_LOG = "GcmIntentService";
	/**
	 * Holds the most recent model handled by this instance, from either path.
	 */
	private BaseResponseModel lastPush;
	/**
	 * The pushSource value picks the path: "wrapper", in any letter case, goes to the wrapper
	 * branch, and any other value, "other" included, goes to the application branch.
	 */
	public static final String GCM_KEY_PUSH_SOURCE = "pushSource";
	public static final String GCM_KEY_PUSH_SOURCE_WRAPPER = "wrapper";
	public static final String GCM_KEY_PUSH_SOURCE_OTHER = "other";

	// Wrapper push constants
	public static final String GCM_KEY_TYPE = "type";
	public static final String GCM_KEY_PUSH_TITLE = "title";
	public static final String GCM_KEY_NUMBER = "number";
	public static final String GCM_KEY_URL = "url";
	public static final String GCM_KEY_SHORT_TEXT = "shortText";
	public static final String GCM_KEY_LONG_TEXT = "longText";
	public static final String GCM_KEY_PACKAGE_NAME = "packageName";

	private ApplicationPushMessageParser appPushParser = new ApplicationPushMessageParser();
	/**
	 * Static so that registrations outlive each short-lived service instance; attach, detach and
	 * notifyApplicationPushObservers all share this list.
	 */
	private static ArrayList<IApplicationPushObserver> appPushObservers = new ArrayList<IApplicationPushObserver>();

	/**
	 * The system creates the service through this no-arg constructor; the name labels the worker
	 * thread.
	 */
	public GcmIntentService() {
		super("PTVSports_GCM_IntentService");
	}

	public GcmIntentService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any exception while handling, such as a null pushSource or a null type, is caught and
		// logged below, so the push is dropped but the wake lock is still released.
		try {

			Log.d(TAG_LOG, "Push received, onHandleIntent");
			Bundle extras = intent.getExtras();
			Log.d("PUSH-BUNDLE", extras.toString());
			if (!extras.isEmpty()) {
				String pushSource = extras.getString(GCM_KEY_PUSH_SOURCE);
				// The comparison is case-insensitive, so "Wrapper" or "WRAPPER" also take the
				// wrapper branch.
				if (pushSource.equalsIgnoreCase(GCM_KEY_PUSH_SOURCE_WRAPPER)) {
					WrapperPushResponseModel pushMessageModel = new WrapperPushResponseModel();
					pushMessageModel.setType(extras.getString(GCM_KEY_TYPE));
					pushMessageModel.setPushTitle(extras
							.getString(GCM_KEY_PUSH_TITLE));
					pushMessageModel.setShortText(extras
							.getString(GCM_KEY_SHORT_TEXT));
					pushMessageModel.setLongText(extras
							.getString(GCM_KEY_LONG_TEXT));
					pushMessageModel.setNumber(extras
							.getString(GCM_KEY_NUMBER));
					pushMessageModel.setUrl(extras.getString(GCM_KEY_URL));
					pushMessageModel.setPackageName(extras
							.getString(GCM_KEY_PACKAGE_NAME));
					Log.d(TAG_LOG, "Push received: " + "pushSource="
							+ pushSource + ", type="
							+ pushMessageModel.getType() + ", title="
							+ pushMessageModel.getPushTitle() + ", shortText="
							+ pushMessageModel.getShortText() + ", longText="
							+ pushMessageModel.getLongText() + ", url="
							+ pushMessageModel.getUrl() + ", number="
							+ pushMessageModel.getNumber() + ", packageName="
							+ pushMessageModel.getPackageName());
					lastPush = pushMessageModel;
					
					// deliver wrapper push to notification center
					dispatchToNotificationCenter(pushMessageModel);
				} else {
					Log.d(TAG_LOG, "Push received: " + "pushSource="
							+ pushSource);
					BaseResponseModel pushMessageModel = appPushParser
							.parse(intent);
					// parse returns a PushMessageModel whenever the intent is non-null, so this
					// check passes for every push reaching this branch.
					if (pushMessageModel != null
							&& pushMessageModel instanceof PushMessageModel) {

						PushMessageModel model = (PushMessageModel) pushMessageModel;
						Intent startActivity;

						// Example: type "url" or "URL" views the model's url through ACTION_VIEW;
						// any other type opens this app's own launch activity.
						if (model.getType().equalsIgnoreCase("URL")) {
							startActivity = new Intent(Intent.ACTION_VIEW);
							startActivity.setData(Uri.parse(model.getUrl()));
						} else {
							startActivity = getLauncherActivity(this);
						}
						// CLEAR_TOP closes any activities above the target when it is already in
						// the task.
						startActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						// The notification is posted before observers run, so if an observer
						// throws, it stays shown but lastPush is not updated.
						sendNotification(model.getTitle(),
								model.getShortText(), startActivity, 1);
						notifyApplicationPushObservers(model);

						lastPush = pushMessageModel;
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG_LOG, "Push could not be handled", e);
		} finally {
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	/**
	 * getLaunchIntentForPackage returns null if the package has no launch activity.
	 */
	public static Intent getLauncherActivity(final Context context) {
		return context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
	}

	/**
	 * The contains check means registering the same observer twice does not make it receive each
	 * push twice.
	 */
	public static void attach(IApplicationPushObserver iAppPushObserver) {
		if (!appPushObservers.contains(iAppPushObserver)) {
			appPushObservers.add(iAppPushObserver);
		}
	}

	public static void detach(IApplicationPushObserver iAppPushObserver) {
		if (appPushObservers.contains(iAppPushObserver)) {
			appPushObservers.remove(iAppPushObserver);
		}
	}

	/**
	 * Each observer gets this service as its Context and runs on the worker thread, in
	 * registration order.
	 */
	public void notifyApplicationPushObservers(BaseResponseModel model) {
		for (int i = 0; i < appPushObservers.size(); i++) {
			appPushObservers.get(i).processPushMessage(this, model);
		}
	}

	/**
	 * Returns null without posting when the type matches none of the known actions; otherwise it
	 * posts the notification and returns the manager.
	 */
	private NotificationManager dispatchToNotificationCenter(
			WrapperPushResponseModel m) {
		AppSharedPrefrences sharedPrefrences = new AppSharedPrefrences(
				getApplicationContext());

		NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(
				this);

		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Log.d(TAG_LOG, "wrapper Model");
		// Unrecognized types give a null intent, so only the five known types ever produce a
		// notification.
		Intent startActivity = prepareIntentFromWrapperPush(m);
		if (startActivity == null) {
			Log.d(TAG_LOG,
					"NULL Intent found for Wrapper Push Notification");
			return null;
		}
		notificationCompatBuilder.setContentTitle(m.getPushTitle());
		notificationCompatBuilder
				.setStyle(
						new NotificationCompat.BigTextStyle().bigText(
								m.getLongText())).setContentText(
						m.getShortText());
		// DEFAULT_ALL applies the system default sound, vibration and lights.
		notificationCompatBuilder.setDefaults(Notification.DEFAULT_ALL);
		notificationCompatBuilder.setAutoCancel(true);

		// add intent extras from GCM bundle to 'started' activity
		addIntentExtras(startActivity, m);

		try {
			// Icon choice follows the same case-insensitive type matching as
			// prepareIntentFromWrapperPush, with the system reminder icon as a fallback.
			if(m.getType().equalsIgnoreCase(AdWrapperAdType.SMS.toString())) {
				notificationCompatBuilder.setSmallIcon(R.drawable.ic_sms_to_sub);
			}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.CALL.toString())) {
				notificationCompatBuilder.setSmallIcon(R.drawable.ic_call_to_sub);
			}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.URL.toString())) {
				notificationCompatBuilder.setSmallIcon(R.drawable.ic_open_url);
			}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.LAUNCH_APP.toString())) {
				notificationCompatBuilder.setSmallIcon(R.drawable.ic_launch_app);
			}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.OPEN_IN_STORE.toString())) {
				notificationCompatBuilder.setSmallIcon(R.drawable.ic_open_in_market);
			}else {
				notificationCompatBuilder.setSmallIcon(android.R.drawable.ic_popup_reminder);
			}
		} catch (Exception ex) {

		}

		// Trigger the notification

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				startActivity, 0);

		notificationCompatBuilder.setContentIntent(contentIntent);
		// Id 1 is also the id that sendNotification receives, so a wrapper push and an application
		// push replace each other.
		int id = 1;

		manager.notify(id, notificationCompatBuilder.build());
		return manager;
	}

	/**
	 * Maps the type, matched case-insensitively against AdWrapperAdType names, to an intent: SMS
	 * opens a message to number with shortText as the body, CALL calls number directly, URL views
	 * url, OPEN_IN_STORE shows the store page for packageName, and LAUNCH_APP starts that package;
	 * any other type gives null.
	 */
	private Intent prepareIntentFromWrapperPush(WrapperPushResponseModel m) {
		Intent startActivity = null;
		if(m.getType().equalsIgnoreCase(AdWrapperAdType.SMS.toString())) {
			// send SMS with type
			String uri = "smsto:" + m.getNumber();
			startActivity = new Intent(Intent.ACTION_SENDTO);
			startActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity.putExtra("sms_body", m.getShortText());
			startActivity.setData(Uri.parse(uri));
		}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.CALL.toString())) {
			// CALL with type
			String uri = "tel:" + m.getNumber();
			// ACTION_CALL places the call directly instead of opening the dialer with the number
			// filled in.
			startActivity = new Intent(Intent.ACTION_CALL);
			startActivity.setData(Uri.parse(uri));
		}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.URL.toString())) {
			// URL with type
			startActivity = new Intent(Intent.ACTION_VIEW, Uri.parse(m.getUrl()));
		}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.OPEN_IN_STORE.toString())) {
			// Open in Store with type
			startActivity = new Intent(Intent.ACTION_VIEW);
			startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Store pages are addressed by packageName through the market scheme.
			startActivity.setData(Uri.parse("market://details?id="
					+ m.getPackageName()));
		}else if(m.getType().equalsIgnoreCase(AdWrapperAdType.LAUNCH_APP.toString())) {
			// Start APP with type
			Intent launchIntent = getPackageManager()
					.getLaunchIntentForPackage(m.getPackageName());
			// A null here means the package is not installed or has no launch activity, and the
			// branch below falls back to its store page.
			if (launchIntent != null) {
				startActivity = launchIntent;
				startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			} else {
				// If App not available, open play store
				startActivity = new Intent(Intent.ACTION_VIEW);
				startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity.setData(Uri
						.parse("market://details?id="
								+ m.getPackageName()));
			}
		}
		return startActivity;
	}

	/**
	 * Holds the same keys and values that addIntentExtras writes, and like it leaves out
	 * packageName.
	 */
	private Bundle prepareBundleFromWrapperPush(WrapperPushResponseModel m) {
		Bundle b = new Bundle();
		b.putString(GCM_KEY_PUSH_SOURCE, GCM_KEY_PUSH_SOURCE_WRAPPER);
		b.putString(GCM_KEY_TYPE, m.getType());
		b.putString(GCM_KEY_PUSH_TITLE, m.getPushTitle());
		b.putString(GCM_KEY_SHORT_TEXT, m.getShortText());
		b.putString(GCM_KEY_LONG_TEXT, m.getLongText());
		b.putString(GCM_KEY_URL, m.getUrl());
		b.putString(GCM_KEY_NUMBER, m.getNumber());
		return b;
	}

	/**
	 * Writes the wrapper fields back under the keys the push arrived with, so the opened activity
	 * can read them the same way; packageName is not copied.
	 */
	private void addIntentExtras(Intent intent, WrapperPushResponseModel m) {
		Log.d(TAG_LOG, "adding intent params");
		intent.putExtra(GCM_KEY_PUSH_SOURCE, GCM_KEY_PUSH_SOURCE_WRAPPER);
		intent.putExtra(GCM_KEY_TYPE, m.getType());
		intent.putExtra(GCM_KEY_PUSH_TITLE, m.getPushTitle());
		intent.putExtra(GCM_KEY_SHORT_TEXT, m.getShortText());
		intent.putExtra(GCM_KEY_LONG_TEXT, m.getLongText());
		intent.putExtra(GCM_KEY_URL, m.getUrl());
		intent.putExtra(GCM_KEY_NUMBER, m.getNumber());
	}

	private void sendNotification(String title, String message,
			Intent startActivity, int notificationID) {
		// FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent with request code
		// 0, so tapping always uses the latest push's target.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				startActivity, PendingIntent.FLAG_UPDATE_CURRENT);

		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder nc = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.notification_icon)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentTitle(title).setAutoCancel(true).setContentText(
						message).setSound(notification).setContentIntent(
						contentIntent);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationID, nc.build());
	}

}

/*
 * A push observer that only writes the model's remarks to the debug log and does nothing else with
 * the message; it takes effect once passed to GcmIntentService.attach.
 */
package com.nortevo.cricae.ptvsports.services;

import android.content.Context;
import android.util.Log;

public class ApplicationPushObserver implements IApplicationPushObserver {
	private static final String TAG_LOG = "ApplicationPushObserver";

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
		// model must be non-null, since getRemarks is called on it directly.
		Log.d(TAG_LOG, "Processing Application model...message: "
				+ model.getRemarks());
	}
}

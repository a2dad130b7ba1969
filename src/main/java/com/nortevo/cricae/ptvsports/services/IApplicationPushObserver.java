/*
 * Callback for application pushes; GcmIntentService calls each attached implementation with itself
 * as the Context.
 */
package com.nortevo.cricae.ptvsports.services;

import android.content.Context;

public interface IApplicationPushObserver {

	void processPushMessage(Context context, BaseResponseModel model);
}

/*
 * Points each received push intent at GcmIntentService in this same package and starts it through
 * startWakefulService, so the device stays awake while the service works. It then reports
 * RESULT_OK to the broadcast.
 */
package com.nortevo.cricae.ptvsports.broadcastReceivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.nortevo.cricae.ptvsports.services.GcmIntentService;

/**
 * Hands each push to GcmIntentService under a wake lock, which the service releases.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
        startWakefulService(context, intent.setComponent(comp));
        setResultCode(Activity.RESULT_OK);
    }
}

/*
 * Logs each received broadcast, records a fixed campaign label through the application singleton,
 * then passes the same context and intent to the analytics library's campaign tracking receiver.
 */
package com.nortevo.cricae.ptvsports.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.nortevo.cricae.ptvsports.ApplicationController;

public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An exception skips the remaining steps and is only printed.
        try {
            Log.e("RECEEICED", "COMPAIGN" + intent.toString());
            ApplicationController.getApplication().trackCompaign("Facebook");
            (new CampaignTrackingReceiver()).onReceive(context, intent);
        } catch (Exception e) {e.printStackTrace();
        }
    }
}

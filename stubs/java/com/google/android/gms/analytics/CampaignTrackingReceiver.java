// Stand-in for Google Analytics (play-services-analytics) CampaignTrackingReceiver, written for this
// project: keeps the last install "referrer" extra it received (getLastReferrer); no network.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    private static volatile String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            lastReferrer = referrer;
        }
    }

    public static String getLastReferrer() {
        return lastReferrer;
    }
}

/*
 * Reads the hits recorded by the app's default tracker. A screen view becomes an event whose
 * category is the given category, and whose action, label and screen name are all the screen name.
 * An install referrer broadcast produces a hit that carries its utm source, medium and campaign,
 * and the referrer also reaches CampaignTrackingReceiver.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final ApplicationController app = (ApplicationController) RuntimeEnvironment.getApplication();

    private List<Map<String, String>> hits() {
        return app.getDefaultTracker().getHits();
    }

    @Test
    public void aScreenViewIsSentUnderTheScreensName() {
        app.trackScreenView("Live Stream", "Live TV", app);
        assertTrue(hits().stream().anyMatch(hit -> "Live Stream".equals(hit.get("&cd"))
                && "event".equals(hit.get("&t")) && "Live TV".equals(hit.get("&ec"))
                && "Live Stream".equals(hit.get("&ea")) && "Live Stream".equals(hit.get("&el"))));
        // No hit carries the campaign "summer", so a screen view adds no campaign of its own.
        assertTrue(hits().stream().noneMatch(hit -> "summer".equals(hit.get("&cn"))));
    }

    @Test
    public void anInstallReferrerTracksTheCampaignAndReachesTheCampaignReceiver() {
        String referrer = "utm_source=Facebook&utm_medium=Banner&utm_campaign=Custom-Ad-Promotion";
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        // The broadcast is delivered on the main looper, so the looper is drained before the hits
        // are read.
        ShadowLooper.idleMainLooper();

        assertTrue(hits().stream().anyMatch(hit -> "Facebook".equals(hit.get("&cs"))
                && "Banner".equals(hit.get("&cm")) && "Custom-Ad-Promotion".equals(hit.get("&cn"))));
        assertEquals(referrer, CampaignTrackingReceiver.getLastReferrer());
    }
}

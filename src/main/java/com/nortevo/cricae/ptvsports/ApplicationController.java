/*
 * Application subclass that exposes itself through a static accessor and, on startup, opens the
 * shared preferences file named by SplashActivity.PREFS_NAME. Analytics calls go through one
 * lazily created Tracker. trackScreenView sends an event and flushes queued hits at once.
 * trackCompaign sends a screen view carrying campaign parameters parsed from a fixed store-listing
 * referrer. Exceptions raised while tracking are printed, not passed to callers.
 */
package com.nortevo.cricae.ptvsports;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class ApplicationController extends MultiDexApplication {
    /**
     * Set in onCreate, so getApplication returns null if it is called before the application is
     * created.
     */
    private static ApplicationController application;
    private Tracker mTracker;
    /**
     * Static and assigned in onCreate; getPreferences returns this shared instance.
     */
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // It uses the same file name as SplashActivity.
        preferences = getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);

    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public static synchronized ApplicationController getApplication() {
        return application;
    }

    /**
     * Synchronized so only one Tracker is created.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // The tracker ID comes from the google_analytics_id string resource.
            mTracker = analytics.newTracker(getString(R.string.google_analytics_id));
        }
        return mTracker;
    }

    /***
     * Tracking screen view
     *
     * @param screenName screen name to be displayed on GA dashboard
     */
    public void trackScreenView(String screenName, String ca, Context context) {
        try {

            Tracker t = getDefaultTracker();

            // Set screen name.
            t.setScreenName(screenName);
            t.enableAutoActivityTracking(true);

            // Send an event.
            t.send(new HitBuilders.EventBuilder()
                    .setCategory(ca)
                    .setAction(screenName)
                    .setLabel(screenName)
                    .build());
            // Asks the library to send queued hits now rather than at its next periodic dispatch.
            GoogleAnalytics.getInstance(ApplicationController.this).dispatchLocalHits();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackCompaign(String compain) {
        try {

            Tracker t = getDefaultTracker();

            t.setScreenName(compain);
            t.enableAutoActivityTracking(true);
            // The utm source, medium and campaign are read from the fixed URL's referrer, so every
            // call reports the same campaign.
            Map<String, String> campaignData = new HitBuilders.ScreenViewBuilder()
                    .setCampaignParamsFromUrl("https://play.google.com/store/apps/details?id=com.nortevo.cricae.ptvsports&referrer=utm_source%3DFacebook%26utm_medium%3DBanner%26utm_campaign%3DCustom-Ad-Promotion")
                    .build();
            t.send(campaignData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

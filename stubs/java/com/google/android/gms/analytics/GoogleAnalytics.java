// Stand-in for Google Analytics (play-services-analytics) GoogleAnalytics, written for this project:
// one instance per process that hands out Trackers; hits stay on the Trackers and nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Does nothing: there is no network dispatch. */
    public void dispatchLocalHits() {
    }
}

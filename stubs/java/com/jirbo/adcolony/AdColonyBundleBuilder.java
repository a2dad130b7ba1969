// Stand-in for the AdColony AdMob mediation adapter's AdColonyBundleBuilder, written for this
// project: keeps the zone id set and puts it in the extras bundle under "zone_id".
package com.jirbo.adcolony;

import android.os.Bundle;

public final class AdColonyBundleBuilder {
    private static String zoneId;

    private AdColonyBundleBuilder() {
    }

    public static synchronized void setZoneId(String id) {
        zoneId = id;
    }

    public static synchronized Bundle build() {
        Bundle bundle = new Bundle();
        if (zoneId != null) {
            bundle.putString("zone_id", zoneId);
        }
        return bundle;
    }
}

// Stand-in for the AppLovin SDK (applovin-sdk 11.3.1 needs AndroidX, which the app's support
// libraries do not bring), written for this project: it loads no ad, so there is nothing to
// initialise.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private AppLovinSdk() {
    }

    public static void initializeSdk(Context context) {
    }
}

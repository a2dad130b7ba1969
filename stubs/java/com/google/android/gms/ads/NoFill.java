// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), written for this project:
// every load ends, on the main thread as the real SDK's callbacks do, in "no fill".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static void report(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}

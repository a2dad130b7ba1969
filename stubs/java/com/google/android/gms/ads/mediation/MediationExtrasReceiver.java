// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), written for this project:
// the type of a mediation adapter that takes network extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}

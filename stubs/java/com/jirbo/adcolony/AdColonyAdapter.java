// Stand-in for the AdColony AdMob mediation adapter, written for this project: only the class that
// names AdColony's network extras in AdRequest.Builder.addNetworkExtrasBundle. It loads no ad.
package com.jirbo.adcolony;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdColonyAdapter implements MediationExtrasReceiver {
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads 19), written for this project.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}

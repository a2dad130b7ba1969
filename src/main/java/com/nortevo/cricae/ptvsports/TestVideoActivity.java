/*
 * Test screen for AdMob rewarded video ads. onLoadVideo and onshowVideo take a View, the signature
 * used by layout click handlers, and share the ad instance through a field. Loading gets the
 * rewarded ad instance, requests an ad with a test device and attaches a listener that only logs
 * each event. Showing does anything only after a load was requested and the ad reports it is
 * loaded.
 */
package com.nortevo.cricae.ptvsports;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class TestVideoActivity extends AppCompatActivity {

    private RewardedVideoAd ad;
    private String TAG = "videoAd";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
    }

    public void onLoadVideo(View view) {
        Log.e("ad ", "load video");
        // Each tap fetches the instance and requests a new ad; the field keeps it for onshowVideo.
        ad = MobileAds.getRewardedVideoAdInstance(TestVideoActivity.this);
       AdRequest request = new AdRequest.Builder().addTestDevice("9A8FD07FC9FDB9E573D20D20490099A7").build();

        ad.loadAd("YOUR_AD_UNIT_ID", request);

        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e(TAG,"on onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e(TAG,"on RewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e(TAG,"on Rewarded started");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e(TAG,"on closed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e(TAG,"on Rewarded"+rewardItem.toString());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e(TAG,"on onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // The int argument is the failure error code, logged as is.
                Log.e(TAG,"on onRewardedVideoAdFailedToLoad"+i);
            }
        });
    }

    public void onshowVideo(View view) {
        // Nothing to show before a video has been requested
        if (ad == null) {
            return;
        }
        Log.e("ad "," show video :"+ad.isLoaded());
        // If the ad is not loaded, for example while still loading or after a failed load, the tap
        // does nothing.
        if(ad.isLoaded()){
            ad.show();
        }
    }
}

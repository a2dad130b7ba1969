/*
 * Wraps a rewarded video ad and reports its lifecycle to one IAdMobListener. initializeOnCreate
 * must run first: it obtains the ad instance, starts the first load, and attaches the callbacks.
 * requestNewVideoAd and startPlayVideoAdd dereference that instance, so calling them earlier
 * fails. The listener hears onAdMobClosed(true) both when the video is closed and when it fails to
 * load, so the caller can continue in either case. It hears onAdDisplaying(true) when playback
 * starts.
 */
package com.nortevo.cricae.ptvsports.adMobVideo;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.nortevo.cricae.ptvsports.R;

public class AdMobVideoBackup
{


    public static final String TEST_DEVICE_ID = "B1200A1C381B6FA7DAA3DB99F5F06FBB";
    private RewardedVideoAd ad;
    Context context = null;
    private IAdMobListener listener;
    InterstitialAd mInterstitialAd;
    public AdMobVideoBackup(Context context)
    {
        this.context = context;
    }


    public void initializeOnCreate(final IAdMobListener listener)
    {

        // Stored on the field as well, though the anonymous callbacks below use the captured
        // parameter.
        this.listener = listener;
        ad = MobileAds.getRewardedVideoAdInstance(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only the load is skipped when context is null; the instance and the listener are still
        // set up.
        if (context != null) {
            String ad_unit_id=context.getString(R.string.reward_vide_ad_unit_id);
            ad.loadAd(ad_unit_id, adRequest);
        }
        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("ContentValues", "on Rewarded"+rewardItem.toString());

            }
            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("ContentValues", "on onRewardedVideoAdLeftApplication");

            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("ContentValues", "on closed");
                if (listener != null) {
                    listener.onAdMobClosed(true);
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("ContentValues", "on onRewardedVideoAdFailedToLoad"+i);
                if (listener != null) {
                    listener.onAdMobClosed(true);
                }
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("ContentValues", "on onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("ContentValues", "on RewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("ContentValues", "on Rewarded started");
                if (listener != null) {
                    listener.onAdDisplaying(true);
                }

            }
        });
    }

    /**
     * Starts a load only when no ad is ready, so a loaded video is not replaced by a new request.
     */
    public void requestNewVideoAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        if(!ad.isLoaded())
            ad.loadAd(context.getString(R.string.reward_vide_ad_unit_id), adRequest);
    }
    /**
     * When no video is ready, this only starts a load and does not show it afterwards, so the
     * caller must call again once loading has finished.
     */
    public void startPlayVideoAdd()
    {
           if(ad.isLoaded())
               ad.show();
           else
               requestNewVideoAd();
    }




    private void loadInterstitialAd() {
        if (!ad.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
               mInterstitialAd.loadAd(adRequest);
        }
    }


    public interface IAdMobListener
    {
        public void onAdMobClosed(boolean isClosed);
        public void onAdDisplaying(boolean isDisplaying);
    }

}

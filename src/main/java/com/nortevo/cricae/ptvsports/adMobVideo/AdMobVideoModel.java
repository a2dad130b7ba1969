/*
 * Manages a single interstitial ad that carries AdColony network extras and reports to one
 * IAdMobListener. initializeOnCreate must run first: it creates the interstitial, sets its unit
 * id, and registers callbacks that tell the listener when the ad opens and closes. On close, it
 * immediately asks for the next ad, so an ad is normally being prepared for the following show.
 * All load paths share one lazily built AdRequest. Only isAdLoaded tolerates being called before
 * initialisation.
 */
package com.nortevo.cricae.ptvsports.adMobVideo;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.nortevo.cricae.ptvsports.R;

public class AdMobVideoModel
{


    public static final String TEST_DEVICE_ID = "9A8FD07FC9FDB9E573D20D20490099A7";

    Context context = null;
    private IAdMobListener listener;
    InterstitialAd mInterstitialAd;
    public AdMobVideoModel(Context context)
    {
        this.context = context;
    }


    /**
     * Built on first use with the AdColony extras bundle, then reused by every load path.
     */
    private AdRequest adRequest;

    public void initializeOnCreate(final IAdMobListener listener)
    {
        this.listener = listener;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Interstitial ad is closed: notify the listener and load the next one.
                if (listener != null) {
                    listener.onAdMobClosed(true);
                }
                requestNewVideoAd(true);
                loadInterstitialAd();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // interstitial ad is displaying.
                if (listener != null) {
                    listener.onAdDisplaying(true);
                }
            }
        });

    }

    /**
     * Returns false, rather than throwing, before initializeOnCreate has created the ad.
     */
    public boolean isAdLoaded()
    {
        if(mInterstitialAd!=null) {
            return mInterstitialAd.isLoaded();
        }else
        {
            return false;
        }
    }

    /**
     * With isShow false, a load starts only if the ad is neither loading nor loaded. With isShow
     * true, the isLoaded check is skipped, so a load starts unless one is already in progress.
     */
    public void requestNewVideoAd(boolean isShow)
    {
        Log.e("INSTANCE","requesting");
        if(!isShow)
        {
            if(!mInterstitialAd.isLoading()&&!mInterstitialAd.isLoaded()) {
                Log.e("INSTANCE","1");
                if (adRequest == null)
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();
                if(!mInterstitialAd.isLoading())
                    mInterstitialAd.loadAd(adRequest);

            }

        }else
        {
            if(!mInterstitialAd.isLoading()) {
                Log.e("INSTANCE","2");
                if (adRequest == null)
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();
                mInterstitialAd.loadAd(adRequest);
            }

        }
    }
    /**
     * When no ad is ready, this starts a load but does not show the ad once loading completes.
     */
    public void startPlayVideoAdd()
    {
           if(mInterstitialAd.isLoaded())
               mInterstitialAd.show();
           else
               loadInterstitialAd();
    }




    private void loadInterstitialAd() {
        if (!mInterstitialAd.isLoaded()) {
                if(adRequest==null)
                 adRequest=new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build()).build();
               mInterstitialAd.loadAd(adRequest);
        }
    }


    public interface IAdMobListener
    {
        public void onAdMobClosed(boolean isClosed);
        public void onAdDisplaying(boolean isDisplaying);
    }

}

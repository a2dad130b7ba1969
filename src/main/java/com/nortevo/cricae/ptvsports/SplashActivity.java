/*
 * Shows the splash layout, starts the ad SDKs and the topic subscription, and reads the stored
 * token. After 3 seconds it resolves the country through DeveloperKey if online, or shows a
 * connection error dialog otherwise. Meanwhile it requests a video ad through AdMobVideoModel.
 * Both playVideo from VideoPlayListener and onAdMobClosed finish this screen and open HomeActivity
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.nortevo.cricae.ptvsports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.nortevo.cricae.ptvsports.adMobVideo.AdMobVideoModel;
import com.nortevo.cricae.ptvsports.interfaces.VideoPlayListener;
import com.nortevo.cricae.ptvsports.util.ProjectUtils;
import com.nortevo.cricae.ptvsports.youtube.DeveloperKey;

public class SplashActivity extends Activity implements VideoPlayListener, AdMobVideoModel.IAdMobListener {

    public static String PREFS_NAME = "ptv_prefs";
    public static String UUID_KEY = "uuid";
    public static String GCM_TOKEN = "gcmToken";
    public static String AD_CACHE_KEY = "ad_cache";
    public static String TAG = "getAdsAdvertisement";
    private SharedPreferences settings;
    private String gcmToken;
    private Handler handler;
    private AdMobVideoModel adMobVideoModel=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLovinSdk.initializeSdk(this);
        AdColonyBundleBuilder.setZoneId("YOUR_ADCOLONY_ZONE_ID");
        FirebaseMessaging.getInstance().subscribeToTopic("ptv_sports");
        setContentView(R.layout.activity_splash);
        settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An empty string is the default when no token has been stored.
        gcmToken = settings.getString(GCM_TOKEN, "");
        skipRegistration();

        adMobVideoModel = new AdMobVideoModel(SplashActivity.this);
        adMobVideoModel.initializeOnCreate(this);
        adMobVideoModel.requestNewVideoAd(true);
    }

    /**
     * After a short delay, resolves the country if online,
     * otherwise shows a connection error dialog.
     */
    private void skipRegistration() {
        // Bound to the main looper so the runnable runs on the UI thread, where dialogs can be
        // shown; it is kept in a field so onDestroy can cancel it.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                    if (ProjectUtils.isNetworkConnected(SplashActivity.this)){
                        DeveloperKey.computeCountryName(SplashActivity.this, SplashActivity.this);
                    } else {
                        ProjectUtils.showAlertDialog(SplashActivity.this, SplashActivity.this, null, getString(R.string.internetConnectionError), "OK");
                    }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed runnable so it does not run against a destroyed activity;
        // handler is always set in onCreate before this point.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void playVideo(String youtubeUrl) {
        redirectNewYoutubeScreen();
    }

    /**
     * Closing the ad leads to HomeActivity exactly as redirectNewYoutubeScreen does, whatever
     * isClosed holds.
     */
    @Override
    public void onAdMobClosed(boolean isClosed) {
        finish();
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onAdDisplaying(boolean isDisplaying) {
    }

    private void redirectNewYoutubeScreen() {
        finish();
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}

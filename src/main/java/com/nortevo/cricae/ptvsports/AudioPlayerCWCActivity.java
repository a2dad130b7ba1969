/*
 * Plays a live audio stream in an ExoPlayer view, with a rotating vertical image banner and an
 * AdMob banner around it. onCreate builds the shared data source factory and fires a one-off
 * banner request. When the network is up it also calls setCurrentUrl with the Hindi stream; later
 * the language radio group calls setCurrentUrl with the Hindi or English stream, which reuses the
 * single player and prepares a new source on it. The banner response hands its ad list to
 * displayRefreshSideBanner, which schedules a repeating timer task that cycles through the ads on
 * the UI thread. Player callbacks drive the progress bar, and the lifecycle methods release the
 * player and cancel the timer.
 */
package com.nortevo.cricae.ptvsports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.nortevo.cricae.ptvsports.reqResponse.GetAdsResponse;
import com.nortevo.cricae.ptvsports.reqResponse.SideBannerAdsResponseModel;
import com.nortevo.cricae.ptvsports.restEndFacade.IRestBase;
import com.nortevo.cricae.ptvsports.util.AppSharedPrefrences;
import com.nortevo.cricae.ptvsports.util.ProjectUtils;
import com.nortevo.cricae.ptvsports.youtube.DeveloperKey;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayerCWCActivity extends Activity implements IRestBase, Player.EventListener, AdaptiveMediaSourceEventListener {

    SimpleExoPlayer player;
    SimpleExoPlayerView playerView;
    private DataSource.Factory mediaDataSourceFactory;
    AppSharedPrefrences prefs;
    HashMap<String, String> data;
    ProgressDialog progressDialog = null;

    AdView mAdView;
    IRestBase callback;

    ImageButton imgbtnVerticalBanner;

    /**
     * Interval between banner rotations in milliseconds: 30 * 1000 = 30 seconds, used as the
     * period of the fixed-rate timer task.
     */
    int REFRESH_SIDE_BANNER_TIME = 30 * 1000;
    /**
     * Created in onCreate and set to null in onDestroy; displayRefreshSideBanner schedules only
     * while it is non-null, so a banner response arriving after destruction schedules nothing.
     */
    Timer sideBannerTimer = null;

    /**
     * Index of the next ad in the rotation, kept across timer ticks; see the wrap-around in
     * displayRefreshSideBanner.
     */
    int adCounter = 0;

    String bannerImageUrl = "";
    /**
     * Redirect of the ad shown most recently; the banner's click listener reads this field at tap
     * time rather than capturing a value.
     */
    String bannerRedirectionUrl = "";
    /**
     * Stream last passed to initializePlayer, so onStart can rebuild the player after onStop
     * released it; it stays null when no stream was chosen, for example with no network at
     * startup.
     */
    String currentUrl = null;

    Context context;

    GetAdsResponse adsResponse;
    ArrayList<HashMap<String, String>> dataList;

    private LinearLayout lytAdLayout;
    public static String TAG_ADS_RESUME = "tagAdsResume";
    View mProgressBar;
    /**
     * Set by the first back press in landscape and cleared again 2 seconds later; a second press
     * inside that window exits.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_commentary);

        prefs = new AppSharedPrefrences(getBaseContext());

        googleAnalyticsTrack();

        imgbtnVerticalBanner = (ImageButton) findViewById(R.id.imgbtnVerticalBanner);

        //Run Adds Refresh
        sideBannerTimer = new Timer();
        // The request completes asynchronously, so the timer created just above must still be
        // non-null when the response arrives, or no rotation is scheduled.
        apiHitForSideBanners();
        context = this;

        mAdView = (AdView) findViewById(R.id.adView);
        // The listener is attached before loadAd so that onAdLoaded can make the view visible once
        // an ad arrives.
        setupAdListener(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("E36DA2BDAD35C0C30D2FF70800A20DCA")
                .build();
        mAdView.loadAd(adRequest);

        // Every media source built in initializePlayer reads this factory, so it must be set
        // before setCurrentUrl below triggers the first prepare.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "exoplayer2example"), null);

        ImageButton imgbtnShare = (ImageButton) findViewById(R.id.imgbtnShare);
        if (imgbtnShare != null) {
            imgbtnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    String shareBodyText = "Hey! I wanted you to check out this great PTV Sports Live Streaming App at https://goo.gl/gbo1gJ";
                    intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                    intent.setType("text/plain");
                    startActivity(intent);
                }
            });
        }

        // Without a network no stream is set, currentUrl stays null and onStart builds no player;
        // only the error dialog appears.
        if (ProjectUtils.isNetworkConnected(AudioPlayerCWCActivity.this)) {
            setCurrentUrl(DeveloperKey.AUDIO_STREAM_URL_HINDI);
        } else {
            ProjectUtils.showAlertDialog(AudioPlayerCWCActivity.this, this, null, getString(R.string.internetConnectionError), "OK");
        }

        // The listener is attached after the initial Hindi stream has started; only later changes
        // of the checked button switch the stream.
        listeners();
    }

    private void listeners() {
        RadioGroup radioGroupLanguage = (RadioGroup) findViewById(R.id.rgLanguage);
        radioGroupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than rbHindi, including -1 when the group is cleared,
                // selects the English stream.
                if (i == R.id.rbHindi) {
                    setCurrentUrl(DeveloperKey.AUDIO_STREAM_URL_HINDI);
                } else {
                    setCurrentUrl(DeveloperKey.AUDIO_STREAM_URL_ENGLISH);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate has usually built the player already through setCurrentUrl, so the null check
        // avoids a second instance; after onStop released it, this rebuilds it for currentUrl.
        if (player == null && currentUrl != null) {
            initializePlayer(currentUrl);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released here only on API levels above 23; on lower levels it lives until
        // onDestroy.
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending rotations, and nulling the field keeps a late banner
        // response from scheduling new ones.
        if (sideBannerTimer != null) {
            sideBannerTimer.cancel();
        }
        sideBannerTimer = null;
        releasePlayer();
    }

    private void googleAnalyticsTrack() {
        // Tracking errors are caught and printed so that they cannot abort onCreate.
        try {
            ApplicationController.getApplication().trackScreenView("Live Stream", "Live Stream", AudioPlayerCWCActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdListener(final AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Google Ad", "Ad Loaded");
                // The ad view is made visible only after an ad has loaded.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                Log.d("Google Ad", "Ad Closed");
            }
        });

    }

    private void apiHitForSideBanners() {

        String deviceId = ProjectUtils.getDeviceID(AudioPlayerCWCActivity.this);

        String urlBanners;
        // The country check changes only the mcc query value, which is set for PK and left empty
        // otherwise; the device ID is appended as appId.
        if (DeveloperKey.COUNTRY != null && DeveloperKey.COUNTRY.equals("PK")) {
            urlBanners = "http://adserver.example:2407/ads?contentType=web&keyword=vertical_appc_banner&mcc=410&appId=" + deviceId;
        } else {
            urlBanners = "http://adserver.example:2407/ads?contentType=web&keyword=vertical_appc_banner&mcc=&appId=" + deviceId;
        }
        Log.e("urlBanners", urlBanners);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, urlBanners, new Response.Listener<String>() {
            // Holds the trimmed body; a null response leaves it null, so nothing is parsed.
            private String result = null;

            public void onResponse(final String response) {
                if (response != null) {
                    result = response.trim();
                    System.out.println("side_banner: ---- " + response + "++++++++" + result);
                }
                // Empty or whitespace-only bodies are skipped; note that Gson parses the untrimmed
                // response.
                if (result != null && result.length() > 0) {
                    Gson gson = new Gson();
                    // Parse errors or a missing model are caught and printed, leaving no rotation
                    // scheduled.
                    try {
                        SideBannerAdsResponseModel bannerAdsResponseModel = gson.fromJson(response, SideBannerAdsResponseModel.class);
                        ArrayList<GetAdsResponse> adsResponseArrayList = bannerAdsResponseModel.getAds();
                        if (adsResponseArrayList != null && adsResponseArrayList.size() > 0) {
                            // The first ad is only logged here; the rotation receives the whole
                            // list.
                            GetAdsResponse adsResponse = adsResponseArrayList.get(0);
                            Log.e("Ad URL", "" + adsResponse.getRedirectAds());
                            displayRefreshSideBanner(adsResponseArrayList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Log.e("side_banner", "side_banner: ++++++++" + error);
            }
        });
        // Each attempt waits up to 12000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(12000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    private void displayRefreshSideBanner(final ArrayList<GetAdsResponse> adsResponseArrayList) {
        if (sideBannerTimer != null) {
            // The task starts with no delay, so the first ad shows at once and then changes every
            // 30 seconds; it runs on the timer thread, so view work is posted to the UI thread.
            sideBannerTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (imgbtnVerticalBanner != null) {
                                // With 3 ads, counters 0, 1 and 2 show ads 0, 1 and 2 and leave
                                // the counter at 3; the next tick shows ad 0 and sets the counter
                                // to 1, so ad 1 follows. A single-ad list shows ad 0 on every
                                // tick.
                                if (adCounter < adsResponseArrayList.size()) {
                                    adsResponse = adsResponseArrayList.get(adCounter);
                                    bannerImageUrl = adsResponse.getRedirectAds();
                                    bannerRedirectionUrl = adsResponse.getRedirectURL();
                                    adCounter = adCounter + 1;
                                } else {
                                    adCounter = 1;
                                    adsResponse = adsResponseArrayList.get(0);
                                    bannerImageUrl = adsResponse.getRedirectAds();
                                    bannerRedirectionUrl = adsResponse.getRedirectURL();
                                }

                                Log.e("side_banner", "Ad showing: " + bannerImageUrl);

                                // A null image URL skips the load and the listener setup, but the
                                // redirect field has already been updated for this ad.
                                if (bannerImageUrl != null) {

                                    // Glide loads through the application context and caches the
                                    // source image on disk; the button becomes visible only once
                                    // an image is ready.
                                    Glide.with(getApplicationContext()).load(bannerImageUrl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, GlideDrawable>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                            Log.e("Glide", "onException");

                                            // Returning false leaves Glide's default failure
                                            // handling on the target in place.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            try {
                                                if (imgbtnVerticalBanner != null)
                                                    imgbtnVerticalBanner.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            Log.e("Glide", "onResouceReady");

                                            // Returning false lets Glide put the drawable into the
                                            // button itself.
                                            return false;
                                        }
                                    }).into(imgbtnVerticalBanner);


                                    // The listener is attached again on each tick; because it
                                    // reads the field when tapped, a tap opens the redirect of the
                                    // latest ad.
                                    imgbtnVerticalBanner.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (bannerRedirectionUrl != null) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectionUrl)));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });

                }
            }, 0, REFRESH_SIDE_BANNER_TIME);

        }
    }

    @Override
    public void OnRestReceive(Object restResults, Object tag) {

        // Results are passed on only when callback is non-null; otherwise they are dropped.
        if (callback != null) {
            callback.OnRestReceive(restResults, tag);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            // Nulling the field lets onStart and initializePlayer build a fresh player next time.
            player = null;
        }
    }

    /******** select different urls on same player (EXO Player supported) ********/
    public void setCurrentUrl(String url) {
        // The views are looked up on the first call, which has to happen before initializePlayer
        // attaches the player to playerView.
        if (playerView == null) {
            playerView = (SimpleExoPlayerView) findViewById(R.id.exoplayer);
            mProgressBar =   findViewById(R.id.progressbar);
        }
        // A null or empty URL is ignored, and the current stream keeps playing.
        if (url != null && !url.isEmpty()) {
            initializePlayer(url);
        }
    }

    private void initializePlayer(String url) {
        // The URL is recorded before any player work so that onStart can restore this stream.
        currentUrl = url;
        // The activity keeps one player; later calls reuse it and only replace the media source.
        if (player == null) {
            LoadControl loadControl = new DefaultLoadControl();

            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player =
                    ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);
            player.addListener(this);
            playerView.setPlayer(player);
        }

        Uri uri = Uri.parse(url);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource extMediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, defaultExtractorsFactory, null, null);

        // playWhenReady is set before prepare, so playback starts as soon as enough is buffered;
        // prepare with false and false swaps the source on the existing player.
        play();
        player.prepare(extMediaSource, false, false);
    }


    private void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The spinner shows only while buffering; every other state hides it.
        switch (playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.VISIBLE);
                break;
            case ExoPlayer.STATE_ENDED:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_IDLE:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
            case ExoPlayer.STATE_READY:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
            default:
                if (mProgressBar != null)
                    mProgressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        String errorString = null;
        // The message comes from the cause that matches the error type; any other type, or a cause
        // without a message, shows no toast.
        if (e.type == ExoPlaybackException.TYPE_SOURCE) {
            errorString = e.getSourceException().getMessage();
        } else if (e.type == ExoPlaybackException.TYPE_RENDERER) {
            errorString = e.getRendererException().getMessage();
        } else if (e.type == ExoPlaybackException.TYPE_UNEXPECTED) {
            errorString = e.getUnexpectedException().getMessage();
        }
        if (errorString != null) {
            showToast(errorString);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Hides the spinner after a jump in playback position.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // In landscape, exiting takes two presses within 2000 ms: the first sets the flag and
        // shows a hint, and a posted runnable clears the flag after 2 seconds. In portrait the
        // first press exits.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Tap again to exit!", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Required by the listener interfaces; left empty.
     */
    @Override
    public void onLoadStarted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo,  MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,  MediaSourceEventListener.LoadEventInfo loadEventInfo,MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // Hides the spinner when a load finishes.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCanceled(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,  MediaSourceEventListener.LoadEventInfo loadEventInfo,MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId,  MediaSourceEventListener.LoadEventInfo loadEventInfo,MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {

    }

    @Override
    public void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex,MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline,  Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex,@Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onReadingStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,  MediaSourceEventListener.MediaLoadData mediaLoadData) {

    }
}

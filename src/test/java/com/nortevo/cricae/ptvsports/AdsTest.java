/*
 * Robolectric tests for the case where no ad can load, with BackendStub started once for the
 * class. They check what the rewarded video and interstitial wrappers tell their listener, and
 * which lines the test video screen logs. They also check that live TV hides its banner strip yet
 * still plays a stream built from the stored socket IP. Ad answers are posted to the main looper,
 * so each test drains it before asserting.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import com.nortevo.cricae.ptvsports.adMobVideo.AdMobVideoBackup;
import com.nortevo.cricae.ptvsports.adMobVideo.AdMobVideoModel;
import com.nortevo.cricae.ptvsports.youtube.DeveloperKey;

import backend.BackendStub;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** What an ad wrapper told its listener: "closed:true", "displaying:true". */
    private final List<String> told = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStub.start();
    }

    @Test
    public void aRewardedVideoThatLoadsNothingIsReportedAsClosedAndPlayOnlyLoadsAgain() {
        AdMobVideoBackup video = new AdMobVideoBackup(RuntimeEnvironment.getApplication());
        video.initializeOnCreate(new AdMobVideoBackup.IAdMobListener() {
            public void onAdMobClosed(boolean isClosed) { told.add("closed:" + isClosed); }
            public void onAdDisplaying(boolean isDisplaying) { told.add("displaying:" + isDisplaying); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("closed:true"), told);

        video.startPlayVideoAdd();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("closed:true", "closed:true"), told);
    }

    @Test
    public void theInterstitialIsNeverLoadedAndPlayOnlyStartsALoad() {
        AdMobVideoModel interstitial = new AdMobVideoModel(RuntimeEnvironment.getApplication());
        assertFalse(interstitial.isAdLoaded());
        interstitial.initializeOnCreate(new AdMobVideoModel.IAdMobListener() {
            public void onAdMobClosed(boolean isClosed) { told.add("closed:" + isClosed); }
            public void onAdDisplaying(boolean isDisplaying) { told.add("displaying:" + isDisplaying); }
        });
        // Unlike the rewarded video, initializing the interstitial posts nothing to the main
        // looper.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        interstitial.startPlayVideoAdd();
        // the load's "no fill" answer is pending on the main looper
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        ShadowLooper.idleMainLooper();
        assertFalse(interstitial.isAdLoaded());
        assertTrue(told.isEmpty());
    }

    @Test
    public void testVideoButtonsShowNothingBeforeALoadAndSurviveLoadThenShow() {
        TestVideoActivity activity = Robolectric.buildActivity(TestVideoActivity.class).setup().get();
        // Logs from setup are cleared, so only the clicks' output is checked. Show before any load
        // logs nothing under the "ad " tag.
        ShadowLog.clear();
        activity.findViewById(R.id.btnShowVideo).performClick();
        assertTrue(ShadowLog.getLogsForTag("ad ").isEmpty());

        activity.findViewById(R.id.btnLoadVideo).performClick();
        ShadowLooper.idleMainLooper();
        // After the failed load, show logs false as the second "ad " line, and the screen neither
        // finishes nor starts another activity.
        assertEquals("on onRewardedVideoAdFailedToLoad3", ShadowLog.getLogsForTag("videoAd").get(0).msg);
        activity.findViewById(R.id.btnShowVideo).performClick();
        assertEquals(" show video :false", ShadowLog.getLogsForTag("ad ").get(1).msg);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void liveTvKeepsTheBannerStripHiddenWhenNoAdLoadsAndStillPlays() {
        // The stored socket IP becomes the stream's host: "adserver.example" with port 2407 and
        // the live playlist path gives the expected URI.
        RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString("SOCKET_IP", "adserver.example").commit();
        // VIDEO_STREAM_URL is a static field that outlives each test, so it is cleared first to
        // make the screen build the URI from the socket IP.
        DeveloperKey.VIDEO_STREAM_URL = null;
        VideoPlayerActivity live = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();
        VideoView player = (VideoView) live.findViewById(R.id.videoPlayer);
        // The stream URI reaches the player asynchronously, so the test waits for it before
        // checking the banner strip.
        Await.until(() -> shadowOf(player).getVideoURIString() != null);

        assertEquals(View.GONE, live.findViewById(R.id.adLayout).getVisibility());
        assertEquals("http://adserver.example:2407/live/ptvsports.m3u8", shadowOf(player).getVideoURIString());
    }
}

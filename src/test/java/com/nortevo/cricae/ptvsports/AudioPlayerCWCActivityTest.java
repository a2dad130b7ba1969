/*
 * Robolectric tests of the audio commentary screen against BackendStub. They cover which stream
 * plays and how the loader follows the player state, releasing and rebuilding the player across
 * stop and start, and the toast shown on a player error. They also cover the offline alert, back
 * handling by orientation, side banners that rotate and open their own links, and the share
 * intent. Each test opens the screen through controller, and tearDown destroys it.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.nortevo.cricae.ptvsports.youtube.DeveloperKey;

import backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerCWCActivityTest {

    private ActivityController<AudioPlayerCWCActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        // Every test assigns controller, either in open or directly, so it is never null here.
        controller.pause().stop().destroy();
    }

    private AudioPlayerCWCActivity open() {
        controller = Robolectric.buildActivity(AudioPlayerCWCActivity.class).setup();
        return controller.get();
    }

    private static SimpleExoPlayer player(AudioPlayerCWCActivity audio) {
        // The player is read from the view on each call rather than kept, because stop and start
        // replace it.
        return (SimpleExoPlayer) ((SimpleExoPlayerView) audio.findViewById(R.id.exoplayer)).getPlayer();
    }

    private static String playing(AudioPlayerCWCActivity audio) {
        return ((ExtractorMediaSource) player(audio).getMediaSource()).getUri().toString();
    }

    @Test
    public void playsHindiThenEnglishFromTheRadioWithTheLoaderFollowingThePlayer() {
        AudioPlayerCWCActivity audio = open();
        View loader = audio.findViewById(R.id.progressbar);
        assertEquals(DeveloperKey.AUDIO_STREAM_URL_HINDI, playing(audio));
        assertTrue(player(audio).getPlayWhenReady());
        assertEquals(View.VISIBLE, loader.getVisibility());
        // The loader stays visible until the player reports STATE_READY, which hides it.
        player(audio).reportPlaybackState(Player.STATE_READY);
        assertEquals(View.GONE, loader.getVisibility());

        audio.findViewById(R.id.rbEnglish).performClick();
        assertEquals(DeveloperKey.AUDIO_STREAM_URL_ENGLISH, playing(audio));
        audio.findViewById(R.id.rbHindi).performClick();
        assertEquals(DeveloperKey.AUDIO_STREAM_URL_HINDI, playing(audio));

        // leaving the app releases the player; coming back plays the chosen language again
        controller.pause().stop();
        assertTrue(player(audio).isReleased());
        controller.start().resume();
        assertFalse(player(audio).isReleased());
        assertEquals(DeveloperKey.AUDIO_STREAM_URL_HINDI, playing(audio));
        assertTrue(player(audio).getPlayWhenReady());
    }

    @Test
    public void aPlayerErrorToastsItsMessage() {
        AudioPlayerCWCActivity audio = open();
        // The toast shows the message of the exception's cause, here "Stream unavailable".
        player(audio).reportError(ExoPlaybackException.createForSource(new IOException("Stream unavailable")));
        assertEquals("Stream unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheConnectionAlert() {
        // With no active network, opening the screen shows the connection alert. Its positive
        // button finishes the screen once the looper is drained.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        AudioPlayerCWCActivity audio = open();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(audio.getString(R.string.internetConnectionError), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(audio.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeBackTwiceLeaves() {
        AudioPlayerCWCActivity audio = open();
        // In landscape, the first back press only toasts and the second one finishes the screen.
        audio.onBackPressed();
        assertFalse(audio.isFinishing());
        assertEquals("Tap again to exit!", ShadowToast.getTextOfLatestToast());
        audio.onBackPressed();
        assertTrue(audio.isFinishing());
    }

    @Test
    public void inPortraitBackLeavesAtOnce() {
        AudioPlayerCWCActivity audio = open();
        audio.onBackPressed();
        assertTrue(audio.isFinishing());
    }

    /** Which of the backend's side banners shows: 1 for blue side1.png, 2 for pink side2.png, 0 for none. */
    private static int shownBanner(AudioPlayerCWCActivity audio) {
        ImageView banner = (ImageView) audio.findViewById(R.id.imgbtnVerticalBanner);
        if (banner.getVisibility() != View.VISIBLE || !(banner.getDrawable() instanceof GlideBitmapDrawable)) {
            return 0;
        }
        int pixel = ((GlideBitmapDrawable) banner.getDrawable()).getBitmap().getPixel(0, 0);
        return Color.blue(pixel) > Color.red(pixel) ? 1 : 2;
    }

    private static String bannerTarget(AudioPlayerCWCActivity audio) {
        View banner = audio.findViewById(R.id.imgbtnVerticalBanner);
        // Taps the banner and returns the URI of the activity it started, or null when the tap
        // started nothing.
        banner.performClick();
        Intent opened = shadowOf(audio).getNextStartedActivity();
        return opened == null ? null : opened.getDataString();
    }

    // Glide outlives each test, and earlier tests leave it loading these banners at mdpi with the
    // answer posted to a main looper Robolectric has since reset: xhdpi makes the loads new ones.
    @Test
    @Config(qualifiers = "xhdpi")
    public void sideBannersFromTheBackendRotateAndATapOpensTheShownOne() {
        controller = Robolectric.buildActivity(AudioPlayerCWCActivity.class);
        AudioPlayerCWCActivity audio = controller.get();
        // The refresh time is set between building and setting up the screen, so a 200 ms rotation
        // is in effect before create and resume run.
        audio.REFRESH_SIDE_BANNER_TIME = 200;
        controller.setup();
        // Waits for the first banner and checks that a tap opens its link, then waits for the
        // rotation to the second banner and checks that link too.
        Await.until(() -> shownBanner(audio) == 1);
        assertEquals("https://sports.example/side-one", bannerTarget(audio));
        Await.until(() -> shownBanner(audio) == 2);
        assertEquals("https://sports.example/side-two", bannerTarget(audio));
    }

    @Test
    public void shareSendsTheAppLinkAsText() {
        AudioPlayerCWCActivity audio = open();
        audio.findViewById(R.id.imgbtnShare).performClick();
        Intent share = shadowOf(audio).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is plain text that ends with the app's short link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://goo.gl/gbo1gJ"));
    }
}

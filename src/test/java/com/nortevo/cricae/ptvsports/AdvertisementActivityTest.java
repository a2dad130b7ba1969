/*
 * Tests the image ad screen: its countdown, when the close button appears, the stub banner shown
 * when the image cannot load, and where each way of leaving goes. A normal ad ends by finishing
 * and starting PlayerViewDemoActivity. An ad opened with issocket_ad true only finishes. The main
 * looper is advanced in virtual time to drive the countdown.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevo.cricae.ptvsports.youtube.PlayerViewDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementActivityTest {

    private static AdvertisementActivity show(boolean socketAd) {
        Intent intent = new Intent().putExtra("issocket_ad", socketAd);
        return Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
    }

    /**
     * Checks both halves of leaving a normal ad: the ad screen is finishing, and the next started
     * activity is the YouTube player.
     */
    private static void assertPlayerStarted(AdvertisementActivity ad) {
        assertTrue(ad.isFinishing());
        assertEquals(PlayerViewDemoActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countsDownTheLastSecondsShowsCloseAtThreeAndCloseGoesToThePlayer() {
        AdvertisementActivity.IMAGE_ADVERTISEMENT_URL = "";
        AdvertisementActivity ad = show(false);
        TextView countdown = (TextView) ad.findViewById(R.id.socketAdTimer);
        View close = ad.findViewById(R.id.imageButton);

        assertEquals(View.INVISIBLE, countdown.getVisibility());
        List<String> shown = new ArrayList<>();
        String textWhenCloseAppeared = null;
        // 38 steps of 250 ms cover 9.5 seconds. Each distinct text the countdown shows while
        // visible is recorded once, in order, along with the text showing when the close button
        // first becomes visible.
        for (int i = 0; i < 38; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            String text = countdown.getText().toString();
            if (countdown.getVisibility() == View.VISIBLE && !shown.contains(text)) {
                shown.add(text);
            }
            if (textWhenCloseAppeared == null && close.getVisibility() == View.VISIBLE) {
                textWhenCloseAppeared = text;
            }
        }
        // The countdown stays invisible until its last five values, 4 down to 0, and the close
        // button appears at 3.
        assertEquals(Arrays.asList("4 sec....", "3 sec...", "2 sec..", "1 sec.", "0 sec"), shown);
        assertEquals("3 sec...", textWhenCloseAppeared);
        // the image failed to load, so the stub banner shows
        assertEquals(R.mipmap.ic_stub_banner,
                shadowOf(((ImageView) ad.findViewById(R.id.im_ad_banner)).getDrawable()).getCreatedFromResId());

        close.performClick();
        assertPlayerStarted(ad);
    }

    @Test
    public void theEndOfTheCountdownAndBackAlsoGoToThePlayer() {
        AdvertisementActivity ended = show(false);
        // Eleven seconds passes the end of the countdown, which the 9.5-second loop above already
        // sees reach "0 sec".
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertPlayerStarted(ended);

        AdvertisementActivity back = show(false);
        back.onBackPressed();
        assertPlayerStarted(back);
    }

    @Test
    public void anAdRecreatedOnRotationGoesToThePlayerOnce() {
        // recreate rebuilds the screen as a rotation does. After the countdown ends, the player is
        // started exactly once, because a second getNextStartedActivity returns null.
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class, new Intent()).setup().recreate().get();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertPlayerStarted(ad);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void aSocketAdEndsWithoutThePlayer() {
        AdvertisementActivity ad = show(true);
        // Even after the full countdown, a socket ad only finishes and starts nothing.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(ad).getNextStartedActivity());
    }
}

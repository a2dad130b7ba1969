/*
 * Checks that the YouTube player screen loads the embed URL, with autoplay, for the video id held
 * in the static VIDEO_ID.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.nortevo.cricae.ptvsports.youtube.PlayerViewDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewDemoActivityTest {

    @Test
    public void playsTheChosenVideo() {
        // Set before the activity is built, because the URL is formed from it during setup.
        PlayerViewDemoActivity.VIDEO_ID = "ptvHighlt01";
        PlayerViewDemoActivity player = Robolectric.buildActivity(PlayerViewDemoActivity.class).setup().get();
        WebView web = (WebView) player.findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/embed/ptvHighlt01?autoplay=1", shadowOf(web).getLastLoadedUrl());
    }
}

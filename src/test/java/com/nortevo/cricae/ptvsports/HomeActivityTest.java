/*
 * Checks the home screen against BackendStub: the video list it loads, the screens its row and
 * buttons open, and the dialog it shows when the backend fails. The stub starts once for the
 * class, so every test shares it. For that reason the failing switch is reset after each test.
 * Loads run off the main thread, so tests wait with Await.until.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nortevo.cricae.ptvsports.youtube.PlayerViewDemoActivity;

import backend.BackendStub;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStub.start();
    }

    @After
    public void backendBack() {
        // Otherwise a test that sets failing would break every test that runs after it.
        BackendStub.setFailing(false);
    }

    @Test
    public void listsTheBackendsVideosAndARowOpensTheAdForThatVideo() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rvVideos);
        // The list fills asynchronously; the backend stub serves three videos.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out at a 1080x1920 size creates the row views, without which
        // getChildAt returns nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Index 1 is the second video, the hockey final.
        View row = list.getChildAt(1);
        assertEquals("Hockey: Asia Cup final", ((TextView) row.findViewById(R.id.tvTtitle)).getText().toString());
        row.findViewById(R.id.rlParent).performClick();

        assertEquals(AdvertisementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The click stores the row's video id and the ad image URL in static fields.
        assertEquals("ptvHockey02", PlayerViewDemoActivity.VIDEO_ID);
        assertEquals("http://adserver.example:2407/images/ad.png", AdvertisementActivity.IMAGE_ADVERTISEMENT_URL);
    }

    @Test
    public void buttonsOpenLiveTvAndAudioCommentary() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnLiveTv).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnAudioCommentary).performClick();
        assertEquals(AudioPlayerCWCActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBackendErrorShowsTheErrorDialog() {
        BackendStub.setFailing(true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The error dialog appears only after the failed call comes back to the main thread.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the prefix is checked; the title's remaining text is not pinned by this test.
        assertTrue(shadowOf(dialog).getTitle().toString().startsWith("Error "));
    }
}

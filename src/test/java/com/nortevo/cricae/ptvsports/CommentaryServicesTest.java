/*
 * Drives the two commentary services, and the events that stop commentary, under Robolectric, with
 * ShadowMediaPlayer taking the place of real streams. clips gives each URL a fixed length and
 * records every MediaPlayer the services create, so a test finds a player by its creation order.
 * Tests then advance the main looper so that prepare and completion callbacks fire, and check
 * which player is playing which source. A stop is seen through the application shadow's queue of
 * stopped services, which assertAudioClipServiceStopped reads.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.nortevo.cricae.ptvsports.services.AudioClipService;
import com.nortevo.cricae.ptvsports.services.AudioService;
import com.nortevo.cricae.ptvsports.staticmembers.StaticMethod;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CommentaryServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so index 0 is the first player a service
     * made and index 1 the next.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    private void clips(String... urls) {
        for (String url : urls) {
            // MediaInfo(1000, 0) gives the clip a 1000 ms duration and no preparation delay, so it
            // completes after exactly one second of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // Must be set before the service builds its player, or that player is never recorded and
        // players.get(0) fails.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private static boolean playing(MediaPlayer player, String url) {
        // Checks the data source as well as the play state, because one player moves from clip to
        // clip and isPlaying alone cannot tell them apart.
        return player.isPlaying() && DataSource.toDataSource(url).equals(shadowOf(player).getDataSource());
    }

    private void assertAudioClipServiceStopped() {
        // Idles first so that a stop request queued by a broadcast or a click has been handled
        // before the stopped-service queue is read.
        ShadowLooper.idleMainLooper();
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(AudioClipService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void audioClipServicePlaysItsClipsInTurnUnderItsNotificationAndItsStopButtonStopsIt() {
        clips("http://clips.example/1.mp3", "http://clips.example/2.mp3");
        Intent start = new Intent(app, AudioClipService.class)
                .putExtra("audioClipUrls", new String[]{"http://clips.example/1.mp3", "http://clips.example/2.mp3"})
                .putExtra("audioClipTitle", "Last over")
                .putExtra("fromCommentary", true);
        // Flags 0 and startId 1; the commentary-playing flag is already set once the first start
        // command returns.
        ServiceController<AudioClipService> controller = Robolectric.buildService(AudioClipService.class, start).create().startCommand(0, 1);
        AudioClipService service = controller.get();
        assertTrue(StaticMethod.isCommentaryPlaying(app));

        // Lets the prepared callback run, so the first clip starts.
        ShadowLooper.idleMainLooper();
        MediaPlayer first = players.get(0);
        assertTrue(playing(first, "http://clips.example/1.mp3"));
        // One second is the clip's full length, so clip 1 completes and the same player goes on to
        // clip 2.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(playing(first, "http://clips.example/2.mp3"));

        // a new start, or the system's restart with the same intent, plays the clips over on a new player
        assertEquals(Service.START_REDELIVER_INTENT, service.onStartCommand(start, 0, 2));
        // The old player has been released before the replay, so the clips play again on
        // players.get(1).
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        ShadowLooper.idleMainLooper();
        MediaPlayer player = players.get(1);
        assertTrue(playing(player, "http://clips.example/1.mp3"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(playing(player, "http://clips.example/2.mp3"));

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Applying the custom RemoteViews into a FrameLayout inflates real views, so the stop
        // button's click can be fired like a user tap.
        assertEquals(R.layout.custom_notification, notification.contentView.getLayoutId());
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.buttonNoti).performClick();
        assertAudioClipServiceStopped();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After another second of looper time, the stop is checked as the service having stopped
        // itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        // The commentary flag is cleared only once the service has been destroyed.
        assertFalse(StaticMethod.isCommentaryPlaying(app));
    }

    @Test
    public void aRingingPhoneStopsTheCommentary() {
        // A ringing phone-state broadcast must, by itself, lead to a stop of AudioClipService.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertAudioClipServiceStopped();
    }

    @Test
    public void liveTvStopsTheCommentary() throws Exception {
        BackendStub.start();
        // The live TV activity is given a server address in ptv_prefs, and the backend stub is
        // running before the activity starts.
        app.getSharedPreferences("ptv_prefs", 0).edit().putString("SOCKET_IP", "adserver.example").commit();
        // Runs the whole lifecycle, so the commentary stop may come from any of its steps.
        Robolectric.buildActivity(VideoPlayerActivity.class).setup().pause().stop().destroy();
        assertAudioClipServiceStopped();
    }

    @Test
    public void audioServicePlaysTheStoredCommentaryUrlAndAfterAnErrorStopsAndReleasesIt() {
        clips("http://commentary.example/live.mp3");
        // AudioService plays the stream URL stored in preferences.
        StaticMethod.setStreamUrl(app, "http://commentary.example/live.mp3");
        ServiceController<AudioService> controller = Robolectric.buildService(AudioService.class).create();
        // The toast is shown during create, before the looper has been idled.
        assertEquals("Connecting to server, please wait..", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        MediaPlayer player = players.get(0);
        assertTrue(playing(player, "http://commentary.example/live.mp3"));

        // a device's player does not allow stop() in its error state; ASSERT fails such a call. The
        // shadow leaves the state at ERROR after the callbacks, whatever they did, so it is lifted after.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // MEDIA_ERROR_UNKNOWN with the extra MEDIA_ERROR_IO; under ASSERT, a stop() call made in
        // the error state would fail the test.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        // END shows that the player was released by the time the service was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

/*
 * Drives VideoPlayerActivity under Robolectric against BackendStub and SocketAdServer. It covers
 * stream playback with its loader dialog, the ad banner, error dialogs, chat messages, picture
 * uploads from the gallery and the camera, socket-driven ad prompts and push broadcasts. Each test
 * opens the activity through open(), and tearDown pauses, stops and destroys it and turns backend
 * failure off. Results arrive asynchronously, so tests poll with Await.until. Where both servers
 * are started once per class, tests compare counts taken before the action instead of absolute
 * sizes.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.VideoView;

import com.nortevo.cricae.ptvsports.util.Constant;

import backend.BackendStub;
import backend.SocketAdServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /**
     * Kept so tearDown can close the activity a test opened. It stays null when a test never opens
     * one, and tearDown then does nothing.
     */
    private ActivityController<VideoPlayerActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.setFailing(false);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The socket host must be in the preferences, committed synchronously with commit, before
     * setup runs create through resume. Otherwise the activity would read the host before it is
     * stored.
     */
    private VideoPlayerActivity open() throws Exception {
        // the socket ad stand-in listens beside the backend stand-in
        RuntimeEnvironment.getApplication().getSharedPreferences("ptv_prefs", 0).edit()
                .putString("SOCKET_IP", InetAddress.getByName("adserver.example").getHostAddress()).commit();
        controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        return controller.get();
    }

    @Test
    public void playsTheBackendsStreamWithTheLoaderWhilePreparingAndBufferingAndClosesAtTheEnd() throws Exception {
        VideoPlayerActivity tv = open();
        VideoView video = (VideoView) tv.findViewById(R.id.videoPlayer);
        // Playback has begun once the VideoView has been given the stream URL the backend
        // supplies; only then is the latest dialog the loader.
        Await.until(() -> "http://adserver.example:2407/live/ptvsports.m3u8".equals(shadowOf(video).getVideoURIString()));
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());

        MediaPlayer player = new MediaPlayer();
        // Calling the prepared listener by hand stands in for the media player finishing
        // preparation, and it must hide the loader.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertFalse(loader.isShowing());
        // 701 and 702 are MediaPlayer's MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END:
        // the first must show the loader again and the second hide it.
        tv.onInfo(player, 701, 0);
        assertTrue(loader.isShowing());
        tv.onInfo(player, 702, 0);
        assertFalse(loader.isShowing());

        // Reaching the end of the stream must finish the activity.
        shadowOf(video).getOnCompletionListener().onCompletion(player);
        assertTrue(tv.isFinishing());
    }

    @Test
    public void theBannerShowsTheBackendsAdAndATapOpensItsRedirect() throws Exception {
        VideoPlayerActivity tv = open();
        View banner = tv.findViewById(R.id.imgbtnVerticalBanner);
        // The banner gets its click listener only after the ad has loaded, so the test waits for
        // the listener before tapping.
        Await.until(banner::hasOnClickListeners);
        banner.performClick();
        Intent opened = shadowOf(tv).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://sports.example/live-offer", opened.getDataString());
    }

    @Test
    public void aBackendErrorShowsTheErrorDialog() throws Exception {
        BackendStub.setFailing(true);
        open();
        // Matches any shown AlertDialog whose title starts with "Error ". The title is
        // null-checked first because other dialogs may have no title.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && shadowOf((AlertDialog) d).getTitle() != null && shadowOf((AlertDialog) d).getTitle().toString().startsWith("Error ")));
    }

    @Test
    public void aMessageTypedAndSentReachesTheBackendAndTheFieldClears() throws Exception {
        VideoPlayerActivity tv = open();
        View panel = tv.findViewById(R.id.linearLayoutMessageDialog);
        // The toggle button opens the message panel, and it has to be visible before the field is
        // used.
        tv.findViewById(R.id.ivShowHideMessageDialog).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        EditText message = (EditText) tv.findViewById(R.id.etMessage);
        message.setText("Great shot!");
        // The send action on the keyboard triggers the send. The field clears only after the
        // backend replies, so the test waits for an empty field before reading the last recorded
        // message.
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> message.getText().length() == 0);
        Map<String, String> sent = BackendStub.messages().get(BackendStub.messages().size() - 1);
        assertEquals("Great shot!", sent.get("message"));
        assertEquals(tv.getString(R.string.alert_success_message), ShadowToast.getTextOfLatestToast());

        // Back while the panel is open closes the panel instead of finishing the activity.
        tv.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(tv.isFinishing());
    }

    @Test
    public void aMessageThatFailsToastsTheError() throws Exception {
        BackendStub.setFailing(true);
        VideoPlayerActivity tv = open();
        EditText message = (EditText) tv.findViewById(R.id.etMessage);
        message.setText("Hello");
        message.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> tv.getString(R.string.alert_error_sending_message).equals(ShadowToast.getTextOfLatestToast()));
        // After a failed send the typed text stays in the field.
        assertEquals("Hello", message.getText().toString());
    }

    /** The media provider: every picture is the file the test wrote, and a scanned file keeps its uri. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the file before Robolectric builds the provider instance that
         * reads it.
         */
        static File picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row holding the picture's path whatever URI is asked for. The projection
            // must name exactly one column, since addRow needs one value per column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picture.getAbsolutePath()});
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Intent pickFromGallery(VideoPlayerActivity tv) {
        ComponentName gallery = new ComponentName("gallery.app", "gallery.app.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The MIME type is a constant, so this exception is not expected; it is rethrown
            // unchecked only to satisfy the compiler.
            throw new AssertionError(e);
        }
        shadowOf(tv.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(tv.getPackageManager()).addIntentFilterForActivity(gallery, filter);
        tv.findViewById(R.id.uploadFiles).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Take a picture", shadowOf(options).getItems()[0].toString());
        shadowOf(options).clickOnItem(1);
        Intent chooser = shadowOf(tv).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        return chooser;
    }

    private void upload(byte[] content) throws Exception {
        // Writes the bytes to a temporary file that the provider will report as the picked image.
        Gallery.picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            out.write(content);
        }
        // Registers Gallery under the "media" authority before the activity opens, so the content
        // URI below resolves through it. The id 7 in that URI is ignored, because query always
        // returns the temporary file.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        VideoPlayerActivity tv = open();
        shadowOf(tv).receiveResult(pickFromGallery(tv), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
    }

    @Test
    public void aPicturePickedFromTheGalleryIsUploadedToTheBackend() throws Exception {
        byte[] pixels = {1, 2, 3, 4};
        // Takes the count of received files first, because the backend keeps files from earlier
        // tests.
        int before = BackendStub.files().size();
        upload(pixels);
        Await.until(() -> BackendStub.files().size() > before);
        List<byte[]> files = BackendStub.files();
        assertTrue(Arrays.equals(pixels, files.get(files.size() - 1)));
        Await.until(() -> RuntimeEnvironment.getApplication().getString(R.string.alert_file_sending_success_message)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedUploadToastsTheError() throws Exception {
        BackendStub.setFailing(true);
        upload(new byte[]{5});
        // The failing backend must surface as this toast.
        Await.until(() -> "Error uploading file".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsUploaded() throws Exception {
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Robolectric.buildContentProvider(Gallery.class).create("media");
        VideoPlayerActivity tv = open();
        shadowOf(tv.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(tv.getPackageManager()).addIntentFilterForActivity(camera, filter);
        tv.findViewById(R.id.uploadFiles).performClick();
        // Item 0 is the camera option. The intent wrapped in the chooser carries the EXTRA_OUTPUT
        // location where the camera app is expected to write.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(tv).getNextStartedActivityForResult().intent;
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = {9, 8, 7};
        // Writes the photo bytes where a camera app would, because no camera runs here.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(photo);
        }
        int before = BackendStub.files().size();
        // Recreating the activity before the result arrives requires the output location to
        // survive recreation. Otherwise the new instance would have nothing to upload.
        controller.recreate();
        // The result intent is empty because the photo is read from the output location, not from
        // the result data.
        shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        Await.until(() -> BackendStub.files().size() > before);
        List<byte[]> files = BackendStub.files();
        assertTrue(Arrays.equals(photo, files.get(files.size() - 1)));
    }

    /**
     * Selects the shown AlertDialogs whose message equals the advertisement text. getShownDialogs
     * also keeps dialogs that have since closed, so the size counts prompts ever shown, not ones
     * still open.
     */
    private static List<AlertDialog> adPrompts(Context context) {
        String message = context.getString(R.string.dialog_advertisement_message);
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null
                        && message.equals(shadowOf((AlertDialog) d).getMessage().toString()))
                .map(d -> (AlertDialog) d).collect(Collectors.toList());
    }

    @Test
    public void socketStatusTrueShowsOneAdPromptFalseClosesItAndPauseDisconnects() throws Exception {
        // The client count is taken first, so the wait ends only when this activity's socket has
        // connected.
        int before = SocketAdServer.clients();
        VideoPlayerActivity tv = open();
        Await.until(() -> SocketAdServer.clients() > before);
        SocketAdServer.relay(true);
        Await.until(() -> adPrompts(tv).size() == 1);
        AlertDialog prompt = adPrompts(tv).get(0);

        // A second true while the prompt is open must not add another prompt, and the false that
        // follows closes it. The count of 1 afterwards proves both.
        SocketAdServer.relay(true);
        SocketAdServer.relay(false);
        Await.until(() -> !prompt.isShowing());
        assertEquals(1, adPrompts(tv).size());

        controller.pause();
        SocketAdServer.relay(true);
        // After pause the socket should be disconnected, so a relayed true must not open a prompt.
        // The sleep gives any message time to arrive, and idling the main looper runs whatever it
        // posted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, adPrompts(tv).size());
        // Resumes the activity so it is back in the resumed state when tearDown pauses it.
        controller.resume();
    }

    @Test
    public void aPushBroadcastOpensTheAdPrompt() throws Exception {
        VideoPlayerActivity tv = open();
        tv.sendBroadcast(new Intent(Constant.PUSH_FILTER_BROADCAST));
        // Idling the main looper delivers the broadcast to the registered receiver.
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // This prompt is the support-library AlertDialog, not android.app.AlertDialog, so
        // adPrompts would not count it.
        assertTrue(prompt instanceof android.support.v7.app.AlertDialog);
        assertTrue(prompt.isShowing());
    }
}

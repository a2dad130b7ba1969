/*
 * Plays a live video stream full-screen and layers ads and a viewer-to-host messaging panel over
 * it. onCreate wires up the VideoView, the banner ad and the message panel, shows a progress
 * dialog and starts playback from DeveloperKey.VIDEO_STREAM_URL. playLiveStreaming restarts
 * playback after a resume, an ad close or a playVideo callback. Between onResume and onPause the
 * activity holds a push broadcast receiver and a socket connection whose messages raise an ad
 * prompt, and it requests a vertical banner that OnRestReceive renders. Text messages and images
 * are posted to the backend through one lazily built Volley queue, and a single progress dialog
 * covers both buffering and uploads.
 */
package com.nortevo.cricae.ptvsports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.nortevo.cricae.ptvsports.adMobVideo.AdMobVideoModel;
import com.nortevo.cricae.ptvsports.enums.CameraOptions;
import com.nortevo.cricae.ptvsports.facadelibrary.BaseModel;
import com.nortevo.cricae.ptvsports.interfaces.IFileUploadCallback;
import com.nortevo.cricae.ptvsports.interfaces.NetworkListener;
import com.nortevo.cricae.ptvsports.interfaces.VideoPlayListener;
import com.nortevo.cricae.ptvsports.models.AdvertisementBaseModel;
import com.nortevo.cricae.ptvsports.models.ResponseSendMessageToHostModel;
import com.nortevo.cricae.ptvsports.reqResponse.GetAdsResponse;
import com.nortevo.cricae.ptvsports.reqResponse.GetAdsResponseModel;
import com.nortevo.cricae.ptvsports.restEndFacade.ErrorModel;
import com.nortevo.cricae.ptvsports.restEndFacade.IRestBase;
import com.nortevo.cricae.ptvsports.restEndFacade.RestEndFacade;
import com.nortevo.cricae.ptvsports.services.CommentaryBroadcastRecevier;
import com.nortevo.cricae.ptvsports.util.AppSharedPrefrences;
import com.nortevo.cricae.ptvsports.util.Constant;
import com.nortevo.cricae.ptvsports.util.ProjectUtils;
import com.nortevo.cricae.ptvsports.util.SocketHandler;
import com.nortevo.cricae.ptvsports.youtube.DeveloperKey;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity serves as the listener for the media player, the editor, clicks, touches, the
 * network, uploads, video ads, the socket and REST replies, so every callback below shares the
 * same fields and the same progress dialog.
 */
public class VideoPlayerActivity extends Activity implements VideoPlayListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        TextView.OnEditorActionListener, View.OnClickListener, NetworkListener, View.OnTouchListener, IFileUploadCallback, AdMobVideoModel.IAdMobListener, SocketHandler.ISocketListener, IRestBase {

    /**
     * Index into videoUrls of the clip now playing; onCompletion advances it before choosing the
     * next clip.
     */
    private int currentPosition = 0;
    private String[] videoUrls;
    private VideoView videoPlayer;

    /**
     * Sender ids that tag the message and upload requests, so that onResponseReceive and the
     * upload callbacks can tell which call finished.
     */
    private static final int RESPONSE_ID_SEND_MESSAGE_TO_HOST = 176, RESPONSE_ID_SEND_File_TO_HOST = 177;

    private EditText etMessage;
    private ImageView ivShowHideMessageDialog;
    private ProgressDialog progressDialog = null;

    private LinearLayout linearLayoutMessageDialog, lytAdLayout;
    /**
     * Request codes handed to startActivityForResult and matched again in onActivityResult: 100
     * for a camera capture, 101 for a gallery pick.
     */
    private final static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private final static int SELECT_IMAGE_From_Gallery = 101;
    /**
     * Absolute path of the file the camera was told to write to; onActivityResult reads it back
     * after the capture.
     */
    private String mCurrentPhotoPath;
    private Timer myTimer;
    /**
     * Delays in milliseconds; sencondAddTimer is 15000, so showOnMinuteAdd fires its runnable 15
     * seconds after it posts it.
     */
    private long interstitialAdReloadDelay = 300000, sencondAddTimer = 15000;
    private String testVideoUrl = "rtsp://203.0.113.10:9135/criclive/criclive";

    AppSharedPrefrences prefs;
    private RequestQueue requestQueue;

    private AdMobVideoModel adMobVideoModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be recreated while the camera app is in front, so the capture path
        // saved in onSaveInstanceState is restored here; without it the result could not find the
        // file.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.video_or_livestream_player_layout);
        adMobVideoModel = new AdMobVideoModel(this);
        adMobVideoModel.initializeOnCreate(this);
        googleAnalyticsTrack();
        Log.e("OnCreate", "onCreate player");

        prefs = new AppSharedPrefrences(getBaseContext());

        // Sends a broadcast that stops any audio commentary, so it does not play over the video.
        stopAudioCommentary();

        lytAdLayout = (LinearLayout) findViewById(R.id.adLayout);
        AdView adView = (AdView) findViewById(R.id.adView);
        // The listener must be attached before loadAd so that the onAdLoaded callback that reveals
        // the banner container is not missed.
        setupAdListener(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The activity is passed in twice as the callback target.
        DeveloperKey.computeVideoStreamUrl(this, this);
        etMessage = (EditText) findViewById(R.id.etMessage);
        etMessage.setOnEditorActionListener(this);
        imgbtnVerticalBanner = (ImageButton) findViewById(R.id.imgbtnVerticalBanner);
        ivShowHideMessageDialog = (ImageView) findViewById(R.id.ivShowHideMessageDialog);
        ivShowHideMessageDialog.setOnClickListener(this);
        findViewById(R.id.uploadFiles).setOnClickListener(this);
        linearLayoutMessageDialog = (LinearLayout) findViewById(R.id.linearLayoutMessageDialog);
        progressDialog = new ProgressDialog(this);

        MediaController mc = new MediaController(this);
        videoPlayer = (VideoView) findViewById(R.id.videoPlayer);
        videoPlayer.setOnTouchListener(this);
        videoPlayer.setMediaController(mc);
        videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnCompletionListener(this);
        videoPlayer.setOnErrorListener(this);

        // The dialog stays up until onPrepared or onError dismisses it, so the user sees a loader
        // while the stream connects.
        if (!progressDialog.isShowing())
            progressDialog.show();

        // With no streaming URL saved in prefs, the ListStreamURL task runs first; otherwise
        // playback starts straight away.
        if (prefs.getCurrentSteamingUrl().isEmpty())
            new ListStreamURL().execute();
        else
            initializePlayerAndPlay();

        showOnMinuteAdd();
    }

    private void googleAnalyticsTrack() {
        try {
            ApplicationController.getApplication().trackScreenView("Live Stream", "Live Stream", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPostExecute starts playback only when doInBackground returns true; here doInBackground
     * returns false.
     */
    private class ListStreamURL extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean)
                initializePlayerAndPlay();
        }
    }

    private void initializePlayerAndPlay() {
        // The stream is started only when the URL is longer than 6 characters: null, empty or very
        // short values are skipped and the player stays idle.
        if (videoPlayer != null && DeveloperKey.VIDEO_STREAM_URL != null && DeveloperKey.VIDEO_STREAM_URL.length() > 6) {

            videoPlayer.setVideoURI(Uri.parse(DeveloperKey.VIDEO_STREAM_URL));

            // Setting the controller to null removes the MediaController attached in onCreate, so
            // the live stream shows no seek or pause controls.
            videoPlayer.setMediaController(null);

            videoPlayer.requestFocus();
            videoPlayer.start();

        }
    }

    /**
     * Creates the main-looper handler on first use and posts runnableAddOnTime with a 15000 ms
     * delay. The runnable sets handler to null when it runs, so the next call creates a fresh
     * handler.
     */
    private void showOnMinuteAdd() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(runnableAddOnTime, sencondAddTimer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the AdMob video ad. While that ad shows, onAdDisplaying pauses the stream, and
        // onAdMobClosed resumes it.
        adMobVideoModel.startPlayVideoAdd();
        playLiveStreaming();
        // Splits the operator code into its first three characters (mcc) and the rest (mnc). For
        // example, "41001" gives mcc "410" and mnc "01". If the check fails, both keep their
        // previous values, which start as empty strings.
        mccMnc = ProjectUtils.checkMccMnc(this);
        if (mccMnc != null && mccMnc.length() > 1) {
            mcc = mccMnc.substring(0, 3);
            mnc = mccMnc.substring(3, mccMnc.length());
        }
        Log.d(TAG_ADS_MCC, "MCC_MNC: " + mccMnc + " ----- MCC " + mcc + " ----- MNC " + mnc);
        // The receiver and the socket are opened here and released in onPause, so they are live
        // only while the screen is in the foreground.
        registerBroadCast();
        connectSocket();
        // The banner request is made only when the layout contains the vertical banner button,
        // because OnRestReceive loads the returned image into that button.
        if (imgbtnVerticalBanner != null) {
            String key = ProjectUtils.getDeviceID(this);
            // Passes the activity as the IRestBase callback. OnRestReceive handles the
            // GetAdsResponseModel reply or an ErrorModel.
            RestEndFacade restEndFacade = new RestEndFacade(this, this,
                    "getAds", null,
                    "contentType=web&keyword=vertical_appc_banner&appId=" + key + "&mcc=" + mcc + "&mnc=" + mnc
                    , GetAdsResponseModel.class, GetAdsResponseModel.class);
            restEndFacade.getModel().getReason();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with registerBroadCast in onResume, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unRegisterBroadCast();
        disconnectSocket();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the pending timed runnable so it does not fire after the screen has stopped.
        if (handler != null) {
            handler.removeCallbacks(runnableAddOnTime);
        }
        // Playback is torn down on stop. On return, onResume calls playLiveStreaming, which sees
        // that nothing is playing and starts the stream again.
        videoPlayer.stopPlayback();
        videoPlayer.suspend();

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        // The info listener goes on the prepared MediaPlayer so buffering events can drive the
        // progress dialog through onInfo.
        mp.setOnInfoListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentPosition++;
        // Moves to the next clip in videoUrls while any remain; when videoUrls is null or the last
        // clip has ended, playback stops and the activity closes.
        if (videoUrls != null && currentPosition < videoUrls.length) {
            if (!progressDialog.isShowing())
                progressDialog.show();
            videoPlayer.setVideoURI(Uri.parse(videoUrls[currentPosition]));
            videoPlayer.start();
        } else {
            videoPlayer.stopPlayback();
            videoPlayer.suspend();
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.stopPlayback();
        videoPlayer.suspend();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        Log.e("VIDEO PLAYER ERROR", "VIDEO PLAYER ERROR");
        // Returning false lets VideoView apply its default error handling after the loader is
        // dismissed.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The progress dialog shows while the player buffers and hides when buffering ends.
        // Returning false leaves these events to other handlers too.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (!progressDialog.isShowing())
                progressDialog.show();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the message panel is open, a tap on the video closes it, brings back the toggle
        // icon and consumes the touch.
        if (v.getId() == R.id.videoPlayer && linearLayoutMessageDialog.getVisibility() == View.VISIBLE) {
            ivShowHideMessageDialog.setVisibility(View.VISIBLE);
            linearLayoutMessageDialog.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing the keyboard's send action posts the message; other editor actions are passed
        // on.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessageToHost();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open message panel first; only a second press leaves the activity.
        if (linearLayoutMessageDialog.getVisibility() == View.VISIBLE) {
            ivShowHideMessageDialog.setVisibility(View.VISIBLE);
            linearLayoutMessageDialog.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.uploadFiles) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.chose_option_camera)
                    .setItems(R.array.select_picture_or_take, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tapped list index is compared with the CameraOptions values, so
                            // the order of the R.array.select_picture_or_take items must match
                            // those values.
                            if (which == CameraOptions.Gallery.getValue()) {
                                startChooserActivity(CameraOptions.Gallery.getValue());
                            }
                            if (which == CameraOptions.TakePicture.getValue()) {
                                startChooserActivity(CameraOptions.TakePicture.getValue());
                            }
                        }
                    });
            builder.show();
        }
        if (v.getId() == R.id.ivShowHideMessageDialog) {
            ivShowHideMessageDialog.setVisibility(View.GONE);
            linearLayoutMessageDialog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a CameraOptions value and reuses the variable as the request code: a capture becomes
     * 100 and a gallery pick becomes 101.
     */
    public void startChooserActivity(int value) {
        Intent intent = null;
        File file = null;
        if (value == CameraOptions.TakePicture.getValue()) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                // The file is made before the camera starts, so the capture has a known target and
                // createImageFile records its path in mCurrentPhotoPath.
                file = createImageFile();
            } catch (IOException e) {
                // Error occurred while creating the File: without it the camera's picture would be lost
                Toast.makeText(this, "Error creating image file", Toast.LENGTH_LONG).show();
                return;
            }
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                value = CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE;
            }
        }
        if (value == CameraOptions.Gallery.getValue()) {
            intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            value = SELECT_IMAGE_From_Gallery;
        }
        // A chooser is launched only when some app can handle the intent; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), value);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path so onCreate can restore it if the activity is destroyed while the
        // camera is open.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A capture is uploaded only if its file exists on disk.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
                File file = new File(mCurrentPhotoPath);
                if (file.exists()) {
                    sendFileToHost(file.getAbsolutePath(), "IMAGE");
                }

            }

            if (requestCode == SELECT_IMAGE_From_Gallery) {
                Uri selectedImageUri = data.getData();
                String filePath = getPath(selectedImageUri);
                sendFileToHost(filePath, "IMAGE");
            }
        }
    }

    /**
     * Resolves a gallery content Uri to a file path by reading the MediaStore DATA column of the
     * first row the query returns.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    private File createImageFile() throws IOException {
        File image = null;// Create an image file name
        // File names follow the pattern PTV_<yyyyMMdd_HHmmss>_.png and go in the public Pictures
        // directory, so two captures in the same second share one file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "PTV_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        image = new File(storageDir, imageFileName + ".png");
        if (!image.exists()) {
            image.createNewFile();
        }

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Shares the one progress dialog with buffering, so an upload and buffering can each show or
     * hide the same loader.
     */
    @Override
    public void showLoader(int senderId) {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    @Override
    public void onErrorReceived(int senderId, BaseModel model) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();

        Toast.makeText(this, this.getString(R.string.alert_error_sending_message), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponseReceive(int senderId, BaseModel model) {
        // Only a send-message reply is handled: the input is cleared, a success toast appears and
        // the loader closes. A null or other model leaves both unchanged.
        if (model instanceof ResponseSendMessageToHostModel && senderId == RESPONSE_ID_SEND_MESSAGE_TO_HOST) {
            etMessage.setText("");
            Toast.makeText(this, this.getString(R.string.alert_success_message), Toast.LENGTH_LONG).show();
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * One queue for this screen's backend calls, made on the first one.
     */
    private RequestQueue requestQueue() {
        // Built on first use and reused for every later message and upload.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    /**
     * Sends etMessage's text to the backend. The reply goes to onResponseReceive, a failure to
     * onErrorReceived.
     */
    public void sendMessageToHost() {
        // Trimmed text that is empty is dropped before the loader shows, so no request is sent for
        // whitespace.
        final String message = etMessage.getText().toString().trim();
        if (message.isEmpty())
            return;
        showLoader(RESPONSE_ID_SEND_MESSAGE_TO_HOST);
        StringRequest request = new StringRequest(Request.Method.POST, Constant.APP_SERVER_URL_BASE + "sendMessage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gson turns the body into ResponseSendMessageToHostModel and hands it to
                        // the same handler the NetworkListener path uses.
                        onResponseReceive(RESPONSE_ID_SEND_MESSAGE_TO_HOST, new Gson().fromJson(response, ResponseSendMessageToHostModel.class));
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onErrorReceived(RESPONSE_ID_SEND_MESSAGE_TO_HOST, null);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields: the device id as appId and the trimmed message.
                Map<String, String> params = new HashMap<String, String>();
                params.put("appId", ProjectUtils.getDeviceID(VideoPlayerActivity.this));
                params.put("message", message);
                return params;
            }
        };
        requestQueue().add(request);
    }

    /**
     * Uploads the file to the backend as the request body. Success goes to onFileUpload, failure
     * to onFileUploadError.
     */
    public void sendFileToHost(final String filePath, String type) {
        // The loader is shown before the file is read, so a read failure also goes through
        // onFileUploadError, which dismisses it.
        showLoader(RESPONSE_ID_SEND_File_TO_HOST);
        final byte[] content;
        try {
            RandomAccessFile file = new RandomAccessFile(filePath, "r");
            // Reads the whole file into memory; its length is cast to int to size the buffer.
            content = new byte[(int) file.length()];
            file.readFully(content);
            file.close();
        } catch (IOException e) {
            onFileUploadError(RESPONSE_ID_SEND_File_TO_HOST, filePath, e.toString());
            return;
        }
        // The type, device id and URL-encoded file name go in the query string, because the body
        // carries only the raw bytes.
        String url = Constant.APP_SERVER_URL_BASE + "uploadFile?type=" + type + "&appId=" + ProjectUtils.getDeviceID(this)
                + "&name=" + Uri.encode(new File(filePath).getName());
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful response counts as success; the body is not read.
                        onFileUpload(RESPONSE_ID_SEND_File_TO_HOST, filePath);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onFileUploadError(RESPONSE_ID_SEND_File_TO_HOST, filePath, String.valueOf(error));
                    }
                }) {
            @Override
            public String getBodyContentType() {
                return "application/octet-stream";
            }

            @Override
            public byte[] getBody() {
                return content;
            }
        };
        requestQueue().add(request);
    }

    @Override
    public void onFileUpload(long id, String filePath) {
        // Wrapped in runOnUiThread so these callbacks can be called from any thread before they
        // touch the dialog or show a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.alert_file_sending_success_message), Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    public void onFileUploadError(long id, String filePath, String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error uploading file", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void registerBroadCast() {
        registerReceiver(mMessageReceiver, new IntentFilter(Constant.PUSH_FILTER_BROADCAST));
    }

    public void unRegisterBroadCast() {
        unregisterReceiver(mMessageReceiver);
    }


    private void stopAudioCommentary() {
        Intent intent = new Intent(this, CommentaryBroadcastRecevier.class);
        // An explicit intent aimed at CommentaryBroadcastRecevier with a stop action.
        intent.setAction("android.rville.cric.ae.intent.STOP_COMMENATRY");
        sendBroadcast(intent);
    }

    private void setupAdListener(AdView adView) {
        // The banner container starts hidden and is shown only once an ad loads, so no empty space
        // appears when no ad is served.
        lytAdLayout.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Google Ad", "Ad Loaded");
                lytAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                Log.d("Google Ad", "Ad Closed");
            }
        });
    }

    private void onInterstitialAdClosed() {
        playLiveStreaming();
    }

    /**
     * Restarts the stream only when it is not already playing, so repeated calls from resume, ad
     * closes and socket callbacks do not restart running playback.
     */
    void playLiveStreaming() {
        if (videoPlayer != null) {
            if (!videoPlayer.isPlaying())
                initializePlayerAndPlay();
        }
    }

    @Override
    public void OnRestReceive(Object requestTag, Object response) {

        // The reply is acted on only when it is a list holding exactly one model, which is either
        // an ErrorModel or a GetAdsResponseModel.
        if (response instanceof ArrayList) {
            ArrayList modelList = (ArrayList) response;
            if (modelList.size() == 1) {
                Object model = modelList.get(0);
                if (model instanceof ErrorModel) {
                    ErrorModel errorModel = (ErrorModel) model;
                    // An empty reason is replaced by the exception text after its first colon. For
                    // example, "java.io.IOException: timeout" becomes " timeout"; with no colon,
                    // indexOf gives -1, so the whole text is kept.
                    if (errorModel.getReason().length() < 1) {
                        errorModel.setReason(errorModel.getException().substring(errorModel.getException().indexOf(':') + 1));
                    }
                    RestEndFacade.showErrorDialog("Error " + errorModel.getStatus() + "!", errorModel.getReason(), this, false);
                } else if (model instanceof GetAdsResponseModel) {
                    GetAdsResponseModel adsResponseModel = (GetAdsResponseModel) model;
                    GetAdsResponse getAdsResponse = adsResponseModel.getAds();
                    if (getAdsResponse != null) {
                        String imageUrl = getAdsResponse.getAdsImage();
                        final String bannerRedirectionUrl = getAdsResponse.getRedirectURL();
                        View.OnClickListener clickListener;
                        // The image is loaded only when a URL came back. The click listener is set
                        // either way, and it opens the redirect URL in a viewer only when that URL
                        // is not null.
                        if (imageUrl != null) {
                            Glide.with(getApplicationContext()).load(imageUrl).into(imgbtnVerticalBanner);
                        }
                        clickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (bannerRedirectionUrl != null) {
                                    Intent redirectIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerRedirectionUrl));
                                    startActivity(redirectIntent);
                                }
                            }
                        };
                        imgbtnVerticalBanner.setOnClickListener(clickListener);
                    }
                }
            }
        }
    }

    Handler handler = null;
    /**
     * When run, it removes itself from the handler and clears handler, so the next showOnMinuteAdd
     * schedules it again on a new handler.
     */
    Runnable runnableAddOnTime = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.removeCallbacks(runnableAddOnTime);
            }
            handler = null;
        }
    };

    @Override
    public void onAdMobClosed(boolean isSuccessfull) {
        playLiveStreaming();
    }

    @Override
    public void onAdDisplaying(boolean isAdDisplayed) {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    ImageButton imgbtnVerticalBanner;

    /**
     * The ad prompt raised by socket messages; isDialogShowing keeps a second one from stacking on
     * it.
     */
    android.app.AlertDialog advertisementDialog = null;
    private boolean isDialogShowing = false;

    /**
     * Operator codes filled in onResume and sent with the banner request; they stay empty until a
     * valid code is read.
     */
    String mccMnc = "", mcc = "", mnc = "";
    private String TAG_ADS_MCC = "getAdsBanner";


    private void connectSocket() {
        // The connect payload is a JSON object with a fixed uuid. The socket address comes from
        // prefs and the port from Constant.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uuid", "test_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SocketHandler.getInstance().connectWithServer(prefs.getSocketIp(), Constant.SOCKET_PORT, this, jsonObject.toString());
    }

    /**
     * The streamUrl argument is not used; playback always resolves through playLiveStreaming and
     * DeveloperKey.VIDEO_STREAM_URL.
     */
    @Override
    public void playVideo(String streamUrl) {
        playLiveStreaming();
    }

    @Override
    public void onSocketError(String message) {

    }

    @Override
    public void onSocketResponse(final String response) {

        // Parses on the socket's thread and returns if the model is null. Dialog work is posted to
        // the UI thread.
        final AdvertisementBaseModel advertisementBaseModel = new Gson().fromJson(response, AdvertisementBaseModel.class);
        if (advertisementBaseModel == null) return;
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // A true status shows a non-cancellable prompt, and OK starts the video
                        // ad. A false status dismisses any prompt already shown.
                        if (advertisementBaseModel.isStatus()) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(VideoPlayerActivity.this, R.style.MyAlertDialogStyle);
                            builder.setMessage(R.string.dialog_advertisement_message)
                                    .setCancelable(false)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            isDialogShowing = false;
                                            dialog.dismiss();
                                            if (adMobVideoModel != null) {
                                                adMobVideoModel.startPlayVideoAdd();
                                            }
                                        }
                                    });
                            // The builder is made on every message, but it is shown only when no
                            // prompt is open, so repeated true messages show one dialog.
                            if (!isDialogShowing) {
                                isDialogShowing = true;
                                advertisementDialog = builder.show();
                            }
                        } else {
                            if (advertisementDialog != null) {
                                advertisementDialog.dismiss();
                                isDialogShowing = false;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Each push broadcast shows a new prompt whose OK starts the video ad. Unlike
     * onSocketResponse, it does not check isDialogShowing.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(VideoPlayerActivity.this);
            builder.setMessage(R.string.dialog_advertisement_message)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (adMobVideoModel != null) {
                                adMobVideoModel.startPlayVideoAdd();
                            }
                        }
                    })
                    .show();
        }
    };

    /**
     * Called from onPause to close the connection that connectSocket opened in onResume.
     */
    private void disconnectSocket() {
        SocketHandler.getInstance().killThreadAndDisconnect();
    }
}

package com.nortevo.cricae.ptvsports.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.nortevo.cricae.ptvsports.R;

/**
 * Plays the chosen video in its YouTube embed page.
 */
public class PlayerViewDemoActivity extends Activity {

    /**
     * Id of the video to play; set before this screen starts, as HomeActivity does on a row tap.
     */
    public static String VIDEO_ID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_view_demo);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + VIDEO_ID + "?autoplay=1");
    }
}

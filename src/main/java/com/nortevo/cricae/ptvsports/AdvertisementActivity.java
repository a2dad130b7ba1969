/*
 * Shows a full-screen banner ad for ten seconds, then closes it and, unless it is a socket ad,
 * opens PlayerViewDemoActivity. onCreate loads the banner from the static IMAGE_ADVERTISEMENT_URL
 * and starts a CountDownTimer whose late ticks reveal the countdown text and the close button. The
 * timer's end, the close button handler and the back key all exit the same way. Each calls finish,
 * which cancels the shared timer, and then starts the player only when the launching intent did
 * not set the socket-ad flag.
 */
package com.nortevo.cricae.ptvsports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nortevo.cricae.ptvsports.util.Constant;
import com.nortevo.cricae.ptvsports.youtube.PlayerViewDemoActivity;

import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AdvertisementActivity extends Activity {
    ImageButton closeimageButton;

    /**
     * Read from the intent's PARAM_IS_SOCKETAD extra, defaulting to false; true stops the hand-off
     * to the player on every exit path.
     */
    boolean isSocketAd = false;

    /**
     * Held so finish, onBackPressed and onDestroy can cancel it; stays null until timerCode runs.
     */
    CountDownTimer timer = null;

    /**
     * Static and read only in onCreate, so its value must be set before this activity starts; if
     * loading fails the stub banner resource is shown instead.
     */
    public static String IMAGE_ADVERTISEMENT_URL = "";


    ImageView imAdvertiseBanner;
    private TextView socketAdTimerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        socketAdTimerTv = (TextView) findViewById(R.id.socketAdTimer);
        closeimageButton = (ImageButton) findViewById(R.id.imageButton);
        isSocketAd = getIntent().getBooleanExtra(Constant.PARAM_IS_SOCKETAD, false);

        imAdvertiseBanner = (ImageView) findViewById(R.id.im_ad_banner);

        GlideDrawableImageViewTarget imagePreviewTarget = new GlideDrawableImageViewTarget(imAdvertiseBanner);
        // Caching all versions on disk lets a repeated ad load without fetching it again.
        Glide.with(getApplicationContext())
                .load(IMAGE_ADVERTISEMENT_URL)
                .error(R.mipmap.ic_stub_banner)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imagePreviewTarget);
        // Both stay hidden until the countdown's last seconds: the text from 4, the button from 3.
        socketAdTimerTv.setVisibility(View.INVISIBLE);
        closeimageButton.setVisibility(View.INVISIBLE);
        timerCode();
    }

    /**
     * Takes a View so it can serve as a click handler; finish runs first and cancels the timer, so
     * onFinish cannot redirect a second time.
     */
    public void closeAdvertisement(View v) {
        finish();
        if (!isSocketAd) {
            Intent i = new Intent(AdvertisementActivity.this, PlayerViewDemoActivity.class);
            startActivity(i);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void timerCode() {
        // The timer is built on the UI thread, so its callbacks run there and may touch views
        // directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ten seconds in one-second steps.
                timer = new CountDownTimer(10000, 1000) {

                    public void onTick(long millisUntilFinished) {

                        // Gives the seconds within the current minute, which with a ten-second
                        // total is just the whole seconds left: 4200 ms gives 4 and 3900 ms gives
                        // 3.
                        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                        // Values 5 to 9 match no case, so the early ticks change nothing; after
                        // that the number of dots drops by one each second.
                        switch (seconds) {
                            case 0:
                                socketAdTimerTv.setText(String.format("%d sec", seconds));
                                break;
                            case 1:
                                socketAdTimerTv.setText(String.format("%d sec.", seconds));
                                break;
                            case 2:
                                socketAdTimerTv.setText(String.format("%d sec..", seconds));
                                break;
                            case 3:
                                socketAdTimerTv.setText(String.format("%d sec...", seconds));
                                closeimageButton.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                socketAdTimerTv.setText(String.format("%d sec....", seconds));
                                socketAdTimerTv.setVisibility(View.VISIBLE);
                                break;
                        }
                    }

                    public void onFinish() {
                        // Reached only if no earlier exit has cancelled the timer.
                        redirectToYoutubeScreen();
                    }
                }.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (timer != null) {
            timer.cancel();
        }
        finish();
        if (!isSocketAd) {
            Intent i = new Intent(AdvertisementActivity.this, PlayerViewDemoActivity.class);
            startActivity(i);
        }
        super.onBackPressed();
    }

    /**
     * Overridden so any call to finish, including the framework's, stops the countdown before the
     * activity goes away.
     */
    public void finish() {
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers destruction without finish, such as the system reclaiming the activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void redirectToYoutubeScreen() {
        finish();
        if (!isSocketAd) {
            Intent i = new Intent(AdvertisementActivity.this, PlayerViewDemoActivity.class);
            startActivity(i);
        }
    }
}

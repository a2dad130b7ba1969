/*
 * Starts the app through its launcher intent and checks both ways out of the splash screen. launch
 * first confirms that the manifest's launcher is SplashActivity, then advances three seconds of
 * looper time. When online, the splash opens HomeActivity, finishes, and subscribes to the
 * ptv_sports topic. With no active network, it shows the connection error, and pressing OK
 * finishes it.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private SplashActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Three seconds covers the splash delay, so any hand-over it has scheduled has already
        // run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void onlineSplashHandsOverToHomeAfterThreeSeconds() {
        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("ptv_sports"));
    }

    @Test
    public void offlineSplashShowsTheConnectionErrorAndOkClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the app.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.internetConnectionError), shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so that the dialog's click listener has finished the activity before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }
}

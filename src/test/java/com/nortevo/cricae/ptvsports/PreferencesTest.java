/*
 * Checks the app's preference stores and ProjectUtils helpers against Robolectric's in-memory
 * settings, telephony and connectivity. The two StaticMethod classes are tested together: values
 * written through one are read back through the other, and each key starts at a known default.
 * AppSharedPrefrences is checked for defaults and for values that outlive one instance. The dialog
 * tests show a dialog, press its positive button through clickOk, and then check the activity and
 * ptv_prefs.
 */
package com.nortevo.cricae.ptvsports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nortevo.cricae.ptvsports.facadelibrary.CricaeSharedPreferences;
import com.nortevo.cricae.ptvsports.facadelibrary.StaticMethod;
import com.nortevo.cricae.ptvsports.util.AppSharedPrefrences;
import com.nortevo.cricae.ptvsports.util.ProjectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bothStaticMethodsKeepValuesInOneFileWithTheirDefaults() {
        // Defaults before any write: payment mode 1, login operator -1, team A empty, and sixes
        // off.
        assertEquals(1, StaticMethod.getPaymentMode(context));
        assertEquals(-1, StaticMethod.getLoginOperator(context));
        assertEquals("", com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.getTeamA(context));
        assertFalse(com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.isSettingsSixes(context));

        StaticMethod.setStreamUrl(context, "http://radio.example/hindi");
        StaticMethod.setLoginOperator(context, 2);
        StaticMethod.setShowAd(context, true);
        com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.setPaymentMode(context, 3);
        com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.setSettingsSixes(context, true);
        com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.setTeamA(context, "PAK");

        // The stream URL set through the facadelibrary class is the audio commentary URL read
        // through the staticmembers class.
        assertEquals("http://radio.example/hindi",
                com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.getAudioCommentaryUrl(context));
        // After these writes, isTournamentPurchased reads true.
        assertTrue(com.nortevo.cricae.ptvsports.staticmembers.StaticMethod.isTournamentPurchased(context));
        assertEquals(2, StaticMethod.getLoginOperator(context));
        assertEquals(3, StaticMethod.getPaymentMode(context));
        assertTrue(StaticMethod.isSettingsSixes(context));
        assertEquals("PAK", StaticMethod.getTeamA(context));
    }

    @Test
    public void appSharedPrefrencesKeepValuesWithTheirDefaults() {
        AppSharedPrefrences prefs = new AppSharedPrefrences(context);
        assertEquals("", prefs.getCurrentSteamingUrl());
        assertEquals("240p", prefs.getLiveLiveStreamingQuality());
        assertEquals("", prefs.getGsmNumber());

        prefs.setCurrentSteamingUrl("http://tv.example/live.m3u8");
        prefs.setLiveStreamingQuality("480p");
        prefs.setGsmNumber("923001234567");
        // A fresh instance sees the saved values, so they are kept in preferences and not in the
        // object.
        AppSharedPrefrences again = new AppSharedPrefrences(context);
        assertEquals("http://tv.example/live.m3u8", again.getCurrentSteamingUrl());
        assertEquals("480p", again.getLiveLiveStreamingQuality());
        assertEquals("923001234567", again.getGsmNumber());
    }

    @Test
    public void projectUtilsKeepsTheFirstDeviceIdAndReadsSimAndNetwork() {
        // Clears the device id that ProjectUtils holds, so the next read takes ANDROID_ID.
        ProjectUtils.setDeviceId("");
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", ProjectUtils.getDeviceID(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "ffff");
        // The id stays a1b2c3 after ANDROID_ID changes, so the first value read is the one kept.
        assertEquals("a1b2c3", ProjectUtils.getDeviceId(context));

        // 41001 is the SIM operator code that checkMccMnc returns unchanged.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("41001");
        assertEquals("41001", ProjectUtils.checkMccMnc(context));

        // Robolectric starts with an active network, so the default result is connected.
        assertTrue(ProjectUtils.isNetworkConnected(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ProjectUtils.isNetworkConnected(context));
    }

    private static AlertDialog clickOk() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so that the button's listener effects, such as finishing the activity, have run
        // before the caller checks them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void alertDialogButtonFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectUtils.showAlertDialog(activity, activity, null, "No connection", "OK");
        clickOk();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitErrorDialogFallsBackToDefaultTextsAndOkClearsPrefsAndFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("ptv_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("SOCKET_IP", "127.0.0.1").commit();

        // Null title and message fall back to the error and net_error strings; the trailing true
        // makes OK clear ptv_prefs and finish the activity.
        CricaeSharedPreferences.showErrorDialog(null, null, activity, true);
        AlertDialog dialog = clickOk();
        assertEquals(context.getString(R.string.error), shadowOf(dialog).getTitle().toString());
        assertEquals(context.getString(R.string.net_error), shadowOf(dialog).getMessage().toString());
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void plainErrorDialogShowsItsTextsAndOkKeepsPrefsAndActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = context.getSharedPreferences("ptv_prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("SOCKET_IP", "127.0.0.1").commit();

        // The three-argument form shows the given texts, and its OK leaves both ptv_prefs and the
        // activity alone.
        CricaeSharedPreferences.showErrorDialog("Oops", "Try later", activity);
        AlertDialog dialog = clickOk();
        assertEquals("Oops", shadowOf(dialog).getTitle().toString());
        assertEquals("Try later", shadowOf(dialog).getMessage().toString());
        assertEquals("127.0.0.1", prefs.getString("SOCKET_IP", ""));
        assertFalse(activity.isFinishing());
    }
}

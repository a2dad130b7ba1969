/*
 * Caches a device id, reads the SIM operator, checks for an active network and shows an alert
 * dialog that cannot be cancelled. The shared preferences come from
 * ApplicationController.getApplication() in a static initializer that runs when the class is first
 * used, so the application object must exist before then. getDeviceID and getDeviceId behave the
 * same way: the first call stores the ANDROID_ID under "device_id", and later calls return the
 * stored value.
 */
package com.nortevo.cricae.ptvsports.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.nortevo.cricae.ptvsports.ApplicationController;

public class ProjectUtils {

    static SharedPreferences preferences;
    private static final String KEY_DEVICE_ID = "device_id";


    static {
        preferences = ApplicationController.getApplication().getPreferences();
    }

    public static String getDeviceID(Context mContext) {
        if (preferences.getString(KEY_DEVICE_ID, "").equals("")) {
            // apply() updates the in-memory preferences immediately, so the read on the next line
            // returns the new id even before the disk write has finished.
            setDeviceId(getAndroidId(mContext));
        }
        return preferences.getString(KEY_DEVICE_ID, "");
    }

    public static void setDeviceId(String id) {
        preferences.edit().putString(KEY_DEVICE_ID, id).apply();
    }

    /**
     * Unique Device ID also known as UDID
     */
    public static String getAndroidId(Context mContext) {
        // The "" + prefix turns a null ANDROID_ID into the text "null". That text is then stored
        // as the id and, because it is not empty, it is never replaced.
        String uuid = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("MY UDID ", uuid);
        return uuid;
    }


    public static String checkMccMnc(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = null;
        // Returns the SIM operator code (MCC followed by MNC), or null when the manager reports
        // none.
        if (manager.getSimOperator() != null) {
            networkOperator = manager.getSimOperator();
        }

        return networkOperator;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns true whenever an active network is reported, without checking whether that
        // network is actually connected.
        boolean isConnected = activeNetwork != null;
        return isConnected;
    }

    public static String getDeviceId(Context context) {
        if (preferences.getString(KEY_DEVICE_ID, "").equals("")) {
            setDeviceId(getAndroidId(context));
        }
        return preferences.getString(KEY_DEVICE_ID, "");

    }

    public static void showAlertDialog(Context context, final Activity activity, String title, String message, String btnText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null)
            builder.setTitle(title);
        builder.setMessage(message);
        // With cancelling disabled, neither the back key nor a tap outside closes the dialog; only
        // the button does, and it finishes the given activity, which may differ from the context
        // that built the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                activity.finish();

            }
        });
        builder.create().show();
    }
}

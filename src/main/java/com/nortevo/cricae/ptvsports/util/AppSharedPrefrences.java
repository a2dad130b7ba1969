/*
 * Keeps streaming and network values in a private SharedPreferences store named by APP_PREFS,
 * accessed through an instance built from a Context. The Context is also kept so that the
 * telephony service can be reached for the device id. Each getter returns a fixed fallback when
 * its key has never been written.
 */
package com.nortevo.cricae.ptvsports.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

/**
 * Wrapper for SharedPreferences
 */
public class AppSharedPrefrences {

    private static final String APP_PREFS = "ptv_prefs";

    /**
     * The key names are instance fields holding fixed strings; changing any of them loses the
     * values already stored under the old name.
     */
    private String PREF_KEY_CURRENT_STREAMING_URL = "CR_STR_URL";
    private String PREF_KEY_CURRENT_STREAMING_QUALITY = "CR_STR_QLT";
    private String PREF_KEY_GSM_NUMBER = "";
    private String PREF_KEY_SOCKET_IP = "SOCKET_IP";

    private SharedPreferences prefs;
    private Context context;

    /**
     * Constructor
     */
    public AppSharedPrefrences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
    }


    /**
     * Returns current streaming url
     */
    public String getCurrentSteamingUrl() {
        return prefs.getString(PREF_KEY_CURRENT_STREAMING_URL, "");
    }

    /**
     * Sets the current streaming url
     */
    public void setCurrentSteamingUrl(String url) {
        prefs.edit().putString(PREF_KEY_CURRENT_STREAMING_URL, url).commit();
    }

    public void setLiveStreamingQuality(String q) {
        prefs.edit().putString(PREF_KEY_CURRENT_STREAMING_QUALITY, q).commit();
    }

    public String getLiveLiveStreamingQuality() {
        // Returns "240p" when no quality has been saved, so a first run reports that quality.
        return prefs.getString(PREF_KEY_CURRENT_STREAMING_QUALITY, "240p");
    }

    /**
     * Gets the Device Id
     */
    public String getDeviceId() {
        // Queries the TelephonyManager on every call instead of reading the preferences, so
        // nothing is cached here.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public void setGsmNumber(String number) {
        prefs.edit().putString(PREF_KEY_GSM_NUMBER, number).commit();
    }


    public String getGsmNumber() {
        return prefs.getString(PREF_KEY_GSM_NUMBER, "");
    }

    /**
     * Address of the socket ad server
     */
    public String getSocketIp() {
        // Returns the address saved under SOCKET_IP if one exists, and otherwise the fixed literal
        // fallback.
        return prefs.getString(PREF_KEY_SOCKET_IP, "203.0.113.20");
    }
}

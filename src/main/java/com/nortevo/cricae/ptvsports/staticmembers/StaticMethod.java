/*
 * Reads and writes one app-wide SharedPreferences store, named by SplashActivity.PREFS_NAME and
 * opened in private mode, through pairs of static getters and setters, and builds the item list
 * for the overflow menu. Every accessor opens the store from the Context it is given and keeps no
 * state of its own, so any Context of the app sees the same values. A setter and the getter that
 * use the same key form a pair, even where their names differ. Getters return a fixed default when
 * the key was never written. The settings_* flags are saved with apply(); every other setter uses
 * commit().
 */
package com.nortevo.cricae.ptvsports.staticmembers;

import android.content.Context;
import android.content.SharedPreferences;

import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.SplashActivity;
import com.nortevo.cricae.ptvsports.facadelibrary.StaticParameters;

import java.util.ArrayList;
import java.util.List;

public class StaticMethod {

    /**
     * Returns a mixed list with one Category header followed by five Item rows, in display order,
     * so a consumer must check each element's type to tell headers from rows. A new ArrayList is
     * built on every call, so a caller can change its copy without affecting later calls.
     */
    public static List<Object> getOverFlowMenuList() {
        List<Object> items = new ArrayList<>();

        // The header is added first, so index 0 is always a Category and indices 1 to 5 are always
        // Items.
        items.add(new Category("FEATURES"));
        items.add(new Item("Matches", R.drawable.ic_menu_fixtures));
        items.add(new Item("Standings", R.drawable.ic_menu_standings));
        items.add(new Item("Media", R.drawable.ic_menu_media));
        items.add(new Item("Mobile TV", R.drawable.ic_menu_tv));
        items.add(new Item("About Us", R.drawable.ic_menu_about));

        return items;
    }

    /**
     * One menu row, holding a title and a drawable resource id from R. The constructor is
     * package-private, so only code in this package can create rows, while the public fields can
     * be read or reassigned from anywhere.
     */
    public static class Item {
        public String mTitle;
        public int mIconRes;

        Item(String title, int iconRes) {
            mTitle = title;
            mIconRes = iconRes;
        }
    }

    /**
     * A section header in the menu list that holds only its title; like Item, it can only be built
     * from within this package.
     */
    public static class Category {
        public String mTitle;

        Category(String title) {
            mTitle = title;
        }
    }

    /**
     * Returns false when the flag was never written, so a fresh install reports that no commentary
     * is playing.
     */
    public static boolean isCommentaryPlaying(Context context) {
        // Within one process, getSharedPreferences returns the same instance for the same name, so
        // these repeated lookups share one in-memory copy of the values.
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(StaticParameters.INTENT_KEY_COMMENTARY_PLAYING, false);
    }

    public static void setCommentaryPlaying(Context context, boolean isPlaying) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread, so a read right after this call
        // sees the value; the success flag it returns is discarded.
        prefs.edit().putBoolean(StaticParameters.INTENT_KEY_COMMENTARY_PLAYING, isPlaying).commit();
    }

    /**
     * Writes the key that getAudioCommentaryUrl reads, so these two methods form one pair despite
     * their different names.
     */
    public static void setStreamUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.INTENT_KEY_COMMENTARY_URL, url).commit();
    }

    public static String getAudioCommentaryUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // Returns "" when no URL was stored, and a stored empty string reads back exactly the
        // same.
        return prefs.getString(StaticParameters.INTENT_KEY_COMMENTARY_URL, "");
    }

    /**
     * Uses its own key, separate from the commentary URL, so storing a clip URL never replaces the
     * commentary URL.
     */
    public static void setAudioClipUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.INTENT_KEY_AUDIO_CLIP_URL, url).commit();
    }

    public static String getAudioClipUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.INTENT_KEY_AUDIO_CLIP_URL, "");
    }

    /**
     * The team keys are literal strings, not StaticParameters constants. Keep them exactly as
     * written, or values already stored can no longer be found.
     */
    public static void setTeamA(Context context, String teamA) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString("intentKeyTeamA", teamA).commit();
    }

    public static String getTeamA(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("intentKeyTeamA", "");
    }

    public static void setTeamB(Context context, String teamB) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString("intentKeyTeamB", teamB).commit();
    }

    public static String getTeamB(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("intentKeyTeamB", "");
    }

    /**
     * Stores the mode as an int; getPaymentMode supplies the value used before this is ever
     * called.
     */
    public static void setPaymentMode(Context context, int mode) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putInt(StaticParameters.PREF_KEY_PAYMENT_MODE, mode).commit();
    }

    public static int getPaymentMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // Unlike the other getters, the default here is 1 rather than empty or false, so an unset
        // mode and a stored 1 cannot be told apart.
        return prefs.getInt(StaticParameters.PREF_KEY_PAYMENT_MODE, 1);
    }

    public static void setCountry(Context context, String country) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_COUNTRY, country).commit();
    }

    public static String getCountry(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_COUNTRY, "");
    }

    public static void setOperator(Context context, String operator) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_OPERATOR, operator).commit();
    }

    public static String getOperator(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_OPERATOR, "");
    }

    /**
     * The number is kept as a String, so leading zeros and a leading plus sign are stored exactly
     * as given.
     */
    public static void setNumber(Context context, String number) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_NUMBER, number).commit();
    }

    public static String getNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_NUMBER, "");
    }

    /**
     * Reads the same key that setShowAd writes, so it returns the boolean most recently passed to
     * setShowAd, and false before any such call.
     */
    public static boolean isTournamentPurchased(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(StaticParameters.PREF_KEY_TOURNAMENT_BOUGHT, false);
    }

    /**
     * Writes PREF_KEY_TOURNAMENT_BOUGHT, the key that isTournamentPurchased reads, so
     * setShowAd(context, true) makes isTournamentPurchased return true.
     */
    public static void setShowAd(Context context, boolean show) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(StaticParameters.PREF_KEY_TOURNAMENT_BOUGHT, show).commit();
    }

    public static String getOperatorType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_OPERATOR_TYPE, "");
    }

    public static void setOperatorType(Context context, String operatorType) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_OPERATOR_TYPE, operatorType).commit();
    }

    public static String getShortCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_SHORT_CODE, "");
    }

    public static void setShortCode(Context context, String shortCode) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_SHORT_CODE, shortCode).commit();
    }

    /**
     * Pairs with setShowMyAd through PREF_KEY_MY_AD and returns false until that setter has run.
     */
    public static boolean shouldShowMyAdd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(StaticParameters.PREF_KEY_MY_AD, false);
    }

    public static void setShowMyAd(Context context, boolean show) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(StaticParameters.PREF_KEY_MY_AD, show).commit();
    }

    /**
     * The image URL and the URL returned by getMyAdUrl use separate keys and can be set
     * independently; both read "" until they are written.
     */
    public static String getMyAdImageUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_MY_AD_IMAGE_URL, "");
    }


    public static void setMyAdImageUrl(Context context, String imgUrl) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_MY_AD_IMAGE_URL, imgUrl).commit();
    }

    public static String getMyAdUrl(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_MY_AD_URL, "");
    }

    public static void setMyAdUrl(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_MY_AD_URL, url).commit();
    }

    /**
     * The message and the prefix use separate keys, and nothing in this class combines them.
     */
    public static String getSmsMessage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_SMS_MESSAGE, "");
    }

    public static void setSmsMessage(Context context, String smsMessage) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_SMS_MESSAGE, smsMessage).commit();
    }

    public static String getSmsPrefix(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(StaticParameters.PREF_KEY_SMS_PREFIX, "");
    }

    public static void setSmsPrefix(Context context, String smsPrefix) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(StaticParameters.PREF_KEY_SMS_PREFIX, smsPrefix).commit();
    }

    /**
     * Stores the value under SplashActivity.UUID_KEY in the same store, so
     * getDeviceIdFromSharePref returns it; "" means no id has been stored yet.
     */
    public static void setDeviceIdFromSharePref(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(SplashActivity.UUID_KEY, id).commit();
    }


    public static String getDeviceIdFromSharePref(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(SplashActivity.UUID_KEY, "");
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so
     * isSettingsNotification sees the new value immediately even if the disk write has not
     * finished.
     */
    public static void setSettingsNotification(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        // This settings key and the four below are string literals; each must stay exactly as
        // written, or values already stored under it can no longer be found.
        prefs.edit().putBoolean("settings_notifiction", enable).apply();
    }

    /**
     * Each settings_* flag defaults to false, so every one of them reads as off until it has been
     * written.
     */
    public static boolean isSettingsNotification(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_notifiction", false);
    }

    public static void setSettingsFavouriteTeam(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("settings_favourite_team", enable).apply();
    }

    public static boolean isSettingsFavouriteTeam(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_favourite_team", false);
    }

    public static void setSettingsSixes(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("settings_sixes", enable).apply();
    }

    public static boolean isSettingsSixes(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_sixes", false);
    }

    public static void setSettingsFours(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("settings_fours", enable).apply();
    }

    public static boolean isSettingsFours(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_fours", false);
    }

    public static void setSettingsWickets(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("settings_wickets", enable).apply();
    }

    public static boolean isSettingsWickets(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_wickets", false);
    }

    public static void setSettingsBallByBall(Context context, boolean enable) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("settings_ball_by_ball", enable).apply();
    }

    public static boolean isSettingsBallByBall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean("settings_ball_by_ball", false);
    }

}

/*
 * Builds the overflow menu entries and reads and writes app settings as static calls that need
 * only a Context. Each getter opens the preferences and returns the stored value or a fixed
 * default: an empty string, false, 1 for the payment mode, or the NO_OPERATOR value for the login
 * operator. Each setter writes one key, and a getter and setter form a pair only by sharing that
 * key, whether it comes from a StaticParameters constant or a string literal. The six settings
 * toggles save with apply(), and every other setter uses commit().
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

import android.content.Context;

import com.nortevo.cricae.ptvsports.R;
import com.nortevo.cricae.ptvsports.SplashActivity;
import com.nortevo.cricae.ptvsports.enums.LoginOperators;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over one shared preferences file, SplashActivity.PREFS_NAME opened private.
 * Renaming any key string leaves values already saved under the old key unread.
 */
public class StaticMethod {
    /**
     * One menu entry made of a title and a drawable resource id; its constructor is
     * package-private, so only classes in this package can create one.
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
     * A section header in the menu list, with a title and no icon.
     */
    public static class Category {
        public String mTitle;

        Category(String title) {
            mTitle = title;
        }
    }

    /**
     * Builds a new list on each call, so callers may change it freely. The list holds one Category
     * followed by five Items in display order, so whatever renders it must check each element's
     * type to tell a header from an entry.
     */
    public static List<Object> getOverFlowMenuList() {
        List<Object> items = new ArrayList<Object>();
        items.add(new Category("FEATURES"));
        items.add(new Item("Matches", R.drawable.ic_menu_fixtures));
        items.add(new Item("Standings", R.drawable.ic_menu_standings));
        items.add(new Item("Media", R.drawable.ic_menu_media));
        items.add(new Item("Mobile TV", R.drawable.ic_menu_tv));
        items.add(new Item("About Us", R.drawable.ic_menu_about));
        return items;
    }

    /**
     * Reads false when the flag has never been written.
     */
    public static boolean isCommentaryPlaying(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(StaticParameters.INTENT_KEY_COMMENTARY_PLAYING, false);
    }

    /**
     * commit() writes to disk on the calling thread and blocks until the write ends, so calling
     * this on the UI thread stalls it briefly.
     */
    public static void setCommentaryPlaying(Context context, boolean value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(StaticParameters.INTENT_KEY_COMMENTARY_PLAYING, value).commit();
    }

    /**
     * Writes INTENT_KEY_COMMENTARY_URL, the same key that getAudioCommentaryUrl reads, so the two
     * methods work as a pair despite their different names.
     */
    public static void setStreamUrl(Context context, String url) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.INTENT_KEY_COMMENTARY_URL, url).commit();
    }

    /**
     * Returns "" when no URL has been stored, so callers must treat an empty result as "not set".
     */
    public static String getAudioCommentaryUrl(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.INTENT_KEY_COMMENTARY_URL, "");
    }

    /**
     * Stored under its own key, apart from the commentary URL, so setting one leaves the other
     * unchanged.
     */
    public static void setAudioClipUrl(Context context, final String audioClip) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.INTENT_KEY_AUDIO_CLIP_URL, audioClip).commit();
    }

    public static String getAudioClipUrl(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.INTENT_KEY_AUDIO_CLIP_URL, "");
    }

    /**
     * The team keys are string literals, not StaticParameters constants, so any other code reading
     * them must use exactly "intentKeyTeamA" and "intentKeyTeamB".
     */
    public static void setTeamA(Context context, final String teamA) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("intentKeyTeamA", teamA).commit();
    }

    public static String getTeamA(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString("intentKeyTeamA", "");
    }

    public static void setTeamB(Context context, final String teamB) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString("intentKeyTeamB", teamB).commit();
    }

    public static String getTeamB(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString("intentKeyTeamB", "");
    }

    public static void setPaymentMode(Context context, int paymentMode) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(StaticParameters.PREF_KEY_PAYMENT_MODE, paymentMode).commit();
    }

    /**
     * Returns 1 when no mode has been stored, so a fresh install reads 1, not the int default 0.
     */
    public static int getPaymentMode(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt(StaticParameters.PREF_KEY_PAYMENT_MODE, 1);
    }


    public static void setCountry(Context context, final String country) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_COUNTRY, country).commit();
    }

    /**
     * Country, operator and number each default to "", so an empty result means the value was
     * never saved.
     */
    public static String getCountry(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_COUNTRY, "");
    }


    public static void setOperator(Context context, final String operator) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_OPERATOR, operator).commit();
    }

    public static String getOperator(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_OPERATOR, "");
    }


    public static void setNumber(Context context, final String number) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_NUMBER, number).commit();
    }

    public static String getNumber(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_NUMBER, "");
    }

    /**
     * Reads PREF_KEY_TOURNAMENT_BOUGHT and returns false until something has written that key.
     */
    public static boolean isTournamentPurchased(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(StaticParameters.PREF_KEY_TOURNAMENT_BOUGHT, false);
    }

    /**
     * Writes PREF_KEY_TOURNAMENT_BOUGHT, the key isTournamentPurchased reads. For example,
     * setShowAd(ctx, true) makes isTournamentPurchased(ctx) return true afterwards.
     */
    public static void setShowAd(Context context, boolean _value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(StaticParameters.PREF_KEY_TOURNAMENT_BOUGHT, _value).commit();
    }

    /**
     * Operator type sits under its own key, separate from the operator name read by getOperator.
     */
    public static String getOperatorType(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_OPERATOR_TYPE, "");
    }

    public static void setOperatorType(Context context, String _value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_OPERATOR_TYPE, _value).commit();
    }

    public static String getShortCode(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_SHORT_CODE, "");
    }

    public static void setShortCode(Context context, String _value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_SHORT_CODE, _value).commit();
    }

    /**
     * Reads the flag that setShowMyAd writes, and returns false when it is unset.
     */
    public static boolean shouldShowMyAdd(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean(StaticParameters.PREF_KEY_MY_AD, false);

    }

    public static void setShowMyAd(Context context, boolean value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(StaticParameters.PREF_KEY_MY_AD, value).commit();
    }

    /**
     * The image URL and the target URL of this ad are kept under separate keys, and each reads ""
     * until set.
     */
    public static String getMyAdImageUrl(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_MY_AD_IMAGE_URL, "");
    }

    public static void setMyAdImageUrl(Context context, String value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_MY_AD_IMAGE_URL, value).commit();
    }


    public static String getMyAdUrl(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_MY_AD_URL, "");
    }

    public static void setMyAdUrl(Context context, String value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_MY_AD_URL, value).commit();
    }

    /**
     * The SMS message and its prefix are stored separately, and each returns "" if it was never
     * saved.
     */
    public static String getSmsMessage(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_SMS_MESSAGE, "");
    }

    public static void setSmsMessage(Context context, String message) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_SMS_MESSAGE, message).commit();
    }

    public static String getSmsPrefix(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getString(StaticParameters.PREF_KEY_SMS_PREFIX, "");
    }

    public static void setSmsPrefix(Context context, String prefix) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(StaticParameters.PREF_KEY_SMS_PREFIX, prefix).commit();
    }

    /**
     * apply() changes the in-memory value at once, so an isSettingsNotification call right after
     * sees the new value, but the disk write happens in the background.
     */
    public static void setSettingsNotification(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_notifiction", b).apply();
    }

    /**
     * All six settings toggles default to false, so each notification option reads as off until
     * the user turns it on.
     */
    public static boolean isSettingsNotification(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_notifiction", false);
    }

    public static void setSettingsFavouriteTeam(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_favourite_team", b).apply();
    }

    public static boolean isSettingsFavouriteTeam(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_favourite_team", false);
    }

    public static void setSettingsSixes(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_sixes", b).apply();
    }

    public static boolean isSettingsSixes(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_sixes", false);
    }

    public static void setSettingsFours(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_fours", b).apply();
    }

    public static boolean isSettingsFours(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_fours", false);
    }

    public static void setSettingsWickets(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_wickets", b).apply();
    }

    public static boolean isSettingsWickets(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_wickets", false);
    }

    public static void setSettingsBallByBall(Context context, boolean b) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("settings_ball_by_ball", b).apply();
    }

    public static boolean isSettingsBallByBall(Context context) {
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("settings_ball_by_ball", false);
    }

    /**
     * The stored value lives under the literal key "facebook_gplus".
     */
    public static int getLoginOperator(Context context) {
        // Returns NO_OPERATOR's value when nothing has been stored under this key.
        return context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).getInt("facebook_gplus", LoginOperators.NO_OPERATOR.getValue());
    }

    /**
     * Saves the int as given with no check against the LoginOperators values, and uses commit()
     * rather than apply() like the other settings toggles.
     */
    public static void setLoginOperator(Context context, int _value) {
        context.getSharedPreferences(SplashActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putInt("facebook_gplus", _value).commit();
    }
}

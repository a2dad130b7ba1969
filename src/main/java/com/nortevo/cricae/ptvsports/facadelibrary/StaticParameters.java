/*
 * Holds the string keys used for intent extras and stored preferences. The INTENT_KEY_ values name
 * extras for the commentary state and the audio URLs. The PREF_KEY_ values name saved settings:
 * payment mode, country, operator, number, tournament purchase, short code, own ad and SMS text.
 * Changing a value means that anything already saved under the old key is no longer found.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

/**
 * Preference keys shared by both StaticMethod classes. Each value is distinct.
 */
public class StaticParameters {
    public static final String INTENT_KEY_COMMENTARY_PLAYING = "intentKeyCommentaryPlaying";
    public static final String INTENT_KEY_COMMENTARY_URL = "intentKeyCommentaryUrl";
    public static final String INTENT_KEY_AUDIO_CLIP_URL = "intentKeyAudioClipUrl";
    public static final String PREF_KEY_PAYMENT_MODE = "prefKeyPaymentMode";
    public static final String PREF_KEY_COUNTRY = "prefKeyCountry";
    public static final String PREF_KEY_OPERATOR = "prefKeyOperator";
    public static final String PREF_KEY_NUMBER = "prefKeyNumber";
    public static final String PREF_KEY_TOURNAMENT_BOUGHT = "prefKeyTournamentBought";
    public static final String PREF_KEY_OPERATOR_TYPE = "prefKeyOperatorType";
    public static final String PREF_KEY_SHORT_CODE = "prefKeyShortCode";
    public static final String PREF_KEY_MY_AD = "prefKeyMyAd";
    public static final String PREF_KEY_MY_AD_IMAGE_URL = "prefKeyMyAdImageUrl";
    public static final String PREF_KEY_MY_AD_URL = "prefKeyMyAdUrl";
    public static final String PREF_KEY_SMS_MESSAGE = "prefKeySmsMessage";
    public static final String PREF_KEY_SMS_PREFIX = "prefKeySmsPrefix";
}

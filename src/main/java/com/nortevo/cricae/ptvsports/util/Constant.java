/*
 * Holds app-wide constants: socket endpoints for a remote server and a local one, server base
 * URLs, push settings, sport category codes and a connection timeout. Every field is static.
 * PUSH_FILTER_BROADCAST and IS_DEBUG are not final, so any code can change them at run time for
 * the whole process.
 */
package com.nortevo.cricae.ptvsports.util;

public class Constant {

    public static final String SOCKET_IP = "203.0.113.10";
    public static final int SOCKET_PORT = 2244;

    //Local
    public static final String LOCAL_SOCKET_IP = "192.168.1.129";
    public static final int LOCAL_SOCKET_PORT = 2244;

    public static final String PARAM_IS_SOCKETAD = "issocket_ad";

    public static String PUSH_FILTER_BROADCAST = "receive_push";

    /**
     * The app backend: ads, the video list, the live stream and messages to the show's host.
     */
    public static final String APP_SERVER_URL_BASE = "http://adserver.example:2407/";

    public static final String PUSH_PROTOCOL = "gcm";
    public static final String PUSH_SERVER_URL_BASE = "http://203.0.113.10:2409/";
    public static final String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";// Google API Project Number
    public static final String GCM_INTENT_SERVICE_NAME = "PTVSports_GCM_IntentService";
    public static final String APP_ID = "PTV";
    public static boolean IS_DEBUG = false;
    public static final String APP_NAME = "PTVSports";

    /**
     * Category codes run without gaps from CATEGORY_ALL at 0 to CATEGORY_OTHER at 7; each value
     * must stay distinct, because each code names one category.
     */
    public static final int CATEGORY_ALL = 0;
    public static final int CATEGORY_CRICKET = 1;
    public static final int CATEGORY_SOCCER = 2;
    public static final int CATEGORY_HOCKEY = 3;
    public static final int CATEGORY_KABADDI = 4;
    public static final int CATEGORY_TENNIS = 5;
    public static final int CATEGORY_RACING = 6;
    public static final int CATEGORY_OTHER = 7;

    public static final int URL_CONNECTION_TIMEOUT = 4000;

}

package com.nortevo.cricae.ptvsports.youtube;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.nortevo.cricae.ptvsports.facadelibrary.LiveStreamUrlModel;
import com.nortevo.cricae.ptvsports.interfaces.VideoPlayListener;
import com.nortevo.cricae.ptvsports.util.Constant;

import java.util.Locale;

/**
 * The streams the app plays and the country that picks its banners.
 */
public class DeveloperKey {

    private static final String TAG = "DeveloperKey";

    /**
     * ISO 3166 code of the device's country, upper case, e.g. "PK". Null until computeCountryName.
     */
    public static String COUNTRY = null;
    /**
     * The live TV stream, fetched from the backend by computeVideoStreamUrl.
     */
    public static String VIDEO_STREAM_URL = null;
    public static String AUDIO_STREAM_URL_HINDI = Constant.APP_SERVER_URL_BASE + "audio/hindi";
    public static String AUDIO_STREAM_URL_ENGLISH = Constant.APP_SERVER_URL_BASE + "audio/english";

    /**
     * Takes the country from the SIM, else from the network, else from the locale, then tells the
     * listener.
     */
    public static void computeCountryName(Context context, VideoPlayListener listener) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager.getSimCountryIso();
        if (country == null || country.isEmpty()) {
            country = manager.getNetworkCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        COUNTRY = country.toUpperCase(Locale.US);
        listener.playVideo(VIDEO_STREAM_URL);
    }

    /**
     * Fetches the live stream URL from the backend; once it is set, the listener plays it.
     */
    public static void computeVideoStreamUrl(Context context, final VideoPlayListener listener) {
        StringRequest request = new StringRequest(Request.Method.GET, Constant.APP_SERVER_URL_BASE + "liveStreamUrl",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LiveStreamUrlModel model = new Gson().fromJson(response, LiveStreamUrlModel.class);
                        if (model != null && model.getUrl() != null) {
                            VIDEO_STREAM_URL = model.getUrl();
                            listener.playVideo(VIDEO_STREAM_URL);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "live stream url: " + error);
                    }
                });
        Volley.newRequestQueue(context).add(request);
    }
}

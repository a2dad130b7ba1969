/*
 * Implements NetworkListener with empty callbacks, so any error, response or loader call passed to
 * it does nothing; it only keeps the Context it was built with and declares a sender id constant.
 */
package com.nortevo.cricae.ptvsports;

import android.content.Context;

import com.nortevo.cricae.ptvsports.facadelibrary.BaseModel;
import com.nortevo.cricae.ptvsports.interfaces.NetworkListener;

/**
 * Handler class for advertisements
 */
public class VideoAdvertismentHandler implements NetworkListener {

    private static final int SENDER_GET_ADDS_VIDEO_ID = 180;
    private Context mContext;

    public VideoAdvertismentHandler(Context context) {
        mContext = context;
    }

    @Override
    public void onErrorReceived(int senderId, BaseModel model) {

    }

    @Override
    public void onResponseReceive(int senderId, BaseModel model) {

    }

    @Override
    public void showLoader(int senderId) {

    }
}

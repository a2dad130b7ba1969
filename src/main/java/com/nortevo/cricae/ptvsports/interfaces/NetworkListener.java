package com.nortevo.cricae.ptvsports.interfaces;

import com.nortevo.cricae.ptvsports.facadelibrary.BaseModel;

/**
 * Callbacks of a backend call, keyed by the sender id the caller gave it.
 */
public interface NetworkListener {
    void onErrorReceived(int senderId, BaseModel model);

    void onResponseReceive(int senderId, BaseModel model);

    void showLoader(int senderId);
}

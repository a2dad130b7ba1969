package com.nortevo.cricae.ptvsports.models;

/**
 * A line from the socket ad server: {"status":true} starts an ad, false ends it.
 */
public class AdvertisementBaseModel {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

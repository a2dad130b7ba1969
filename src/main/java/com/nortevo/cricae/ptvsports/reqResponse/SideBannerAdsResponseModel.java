/*
 * Envelope reply like GetAdsResponseModel, except its ads field holds a list of GetAdsResponse
 * entries.
 */
package com.nortevo.cricae.ptvsports.reqResponse;

import com.nortevo.cricae.ptvsports.restEndFacade.GenericResponse;

import java.util.ArrayList;

public class SideBannerAdsResponseModel extends GenericResponse {
    private ArrayList<GetAdsResponse> ads;

    public ArrayList<GetAdsResponse> getAds() {
        return ads;
    }

    public void setAds(ArrayList<GetAdsResponse> ads) {
        this.ads = ads;
    }
}

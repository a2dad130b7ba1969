/*
 * Envelope reply whose ads field holds a single GetAdsResponse entry.
 */
package com.nortevo.cricae.ptvsports.reqResponse;

import com.nortevo.cricae.ptvsports.restEndFacade.GenericResponse;

public class GetAdsResponseModel extends GenericResponse {
    private GetAdsResponse ads;

    public GetAdsResponse getAds() {
        return ads;
    }

    public void setAds(GetAdsResponse ads) {
        this.ads = ads;
    }
}

/*
 * Carries one ad entry decoded from a server reply: a redirect value, SMS text, an image and a
 * redirect URL. Extending BaseModel lets it sit in the lists that RestEndFacade returns and
 * caches.
 */
package com.nortevo.cricae.ptvsports.reqResponse;

import com.nortevo.cricae.ptvsports.restEndFacade.BaseModel;

public class GetAdsResponse extends BaseModel {
    private String redirectAds;
    private String getSMSText;
    private String adsImage;
    private String redirectURL;

    public String getRedirectAds() {
        // Only this getter maps null to an empty string; the other getters return null when their
        // field is unset.
        if(redirectAds== null){
            return "";
        }
        return redirectAds;
    }

    public void setRedirectAds(String redirectAds) {
        this.redirectAds = redirectAds;
    }

    public String getGetSMSText() {
        return getSMSText;
    }

    public void setGetSMSText(String getSMSText) {
        this.getSMSText = getSMSText;
    }

    public String getAdsImage() {
        return adsImage;
    }

    public void setAdsImage(String adsImage) {
        this.adsImage = adsImage;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public void setRedirectURL(String redirectURL) {
        this.redirectURL = redirectURL;
    }
}

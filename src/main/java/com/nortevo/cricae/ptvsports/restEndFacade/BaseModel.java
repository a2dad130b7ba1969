package com.nortevo.cricae.ptvsports.restEndFacade;

import java.io.Serializable;

/**
 * Common type of RestEndFacade's replies. Serializable, because RestEndFacade caches each reply
 * by serializing it.
 */
public class BaseModel implements Serializable {
    private String reason;

    /**
     * A mandatory request is always fetched from the network, never answered from the cache.
     */
    public boolean isMandatory() {
        return true;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}

/*
 * Holds a single stream URL as a BaseModel; it is null until setUrl runs.
 */
package com.nortevo.cricae.ptvsports.facadelibrary;

public class LiveStreamUrlModel extends BaseModel {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

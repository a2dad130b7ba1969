package com.nortevo.cricae.ptvsports.models;

import java.io.Serializable;

/**
 * One video of the channel's list, shaped like a YouTube Data API playlist item.
 */
public class ItemModel implements Serializable {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }
}

package com.nortevo.cricae.ptvsports.interfaces;

/**
 * Told when the stream to play (or the country that picks it) is known.
 */
public interface VideoPlayListener {
    void playVideo(String streamUrl);
}

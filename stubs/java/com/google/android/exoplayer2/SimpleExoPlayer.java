// Stand-in for ExoPlayer 2.8's SimpleExoPlayer, written for this project: it plays nothing. It keeps
// its listeners, playWhenReady, the last MediaSource it was prepared with and a playback state, and
// tells its listeners about state changes. The host (a test) reports what a real player would
// through reportPlaybackState and reportError.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private MediaSource mediaSource;
    private boolean released;

    protected SimpleExoPlayer() {
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        reportPlaybackState(STATE_BUFFERING);
    }

    /** The MediaSource last given to prepare, or null. */
    public MediaSource getMediaSource() {
        return mediaSource;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /** Host hook: sets the playback state and tells every listener. */
    public void reportPlaybackState(int state) {
        playbackState = state;
        notifyState();
    }

    /** Host hook: tells every listener about a playback error. The state is left unchanged. */
    public void reportError(ExoPlaybackException error) {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void release() {
        playbackState = STATE_IDLE;
        listeners.clear();
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}

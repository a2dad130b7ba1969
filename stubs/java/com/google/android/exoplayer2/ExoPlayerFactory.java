// Stand-in for ExoPlayer 2.8's ExoPlayerFactory, written for this project: hands out new stand-in
// SimpleExoPlayers; the track selector and load control are ignored.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector,
            LoadControl loadControl) {
        return new SimpleExoPlayer();
    }
}

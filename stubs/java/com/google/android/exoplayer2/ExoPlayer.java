// Stand-in for ExoPlayer 2.8's ExoPlayer interface, written for this project: a Player that can be
// prepared with a MediaSource. The STATE_* constants are inherited from Player.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);
}

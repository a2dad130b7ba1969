// Stand-in for ExoPlayer 2.8's MediaSource, written for this project: a type for media given to a
// player, with the MediaPeriodId that listener callbacks receive.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}

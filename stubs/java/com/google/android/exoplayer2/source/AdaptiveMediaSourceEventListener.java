// Stand-in for ExoPlayer 2.8's AdaptiveMediaSourceEventListener, written for this project: the
// same callbacks as MediaSourceEventListener, under the older name.
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener extends MediaSourceEventListener {
}

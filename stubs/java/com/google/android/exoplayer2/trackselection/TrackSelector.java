// Stand-in for ExoPlayer 2.8's TrackSelector, written for this project: a base type only; no tracks are selected.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}

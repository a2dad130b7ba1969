// Stand-in for ExoPlayer 2.8's DefaultTrackSelector, written for this project: a type only; no tracks are selected.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
}

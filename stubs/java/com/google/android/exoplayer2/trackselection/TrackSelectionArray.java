// Stand-in for ExoPlayer 2.8's TrackSelectionArray, written for this project: a type only, passed to listeners.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}

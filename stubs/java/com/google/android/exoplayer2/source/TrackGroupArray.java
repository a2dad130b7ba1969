// Stand-in for ExoPlayer 2.8's TrackGroupArray, written for this project: a type only, passed to listeners.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}

// Stand-in for ExoPlayer 2.8's Timeline, written for this project: a type only, passed to listeners.
package com.google.android.exoplayer2;

public class Timeline {
}

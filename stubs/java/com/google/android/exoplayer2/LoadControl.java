// Stand-in for ExoPlayer 2.8's LoadControl, written for this project: a type only; nothing is buffered.
package com.google.android.exoplayer2;

public interface LoadControl {
}

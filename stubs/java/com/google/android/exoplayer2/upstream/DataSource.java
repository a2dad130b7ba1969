// Stand-in for ExoPlayer 2.8's DataSource, written for this project: a type only (with its Factory
// type); nothing is read.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}

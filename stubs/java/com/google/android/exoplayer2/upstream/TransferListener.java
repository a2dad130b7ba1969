// Stand-in for ExoPlayer 2.8's TransferListener, written for this project: a type only; no transfers happen.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}

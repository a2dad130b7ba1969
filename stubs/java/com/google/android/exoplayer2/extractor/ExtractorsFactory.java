// Stand-in for ExoPlayer 2.8's ExtractorsFactory, written for this project: a type only; nothing is extracted.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}

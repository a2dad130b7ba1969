// Stand-in for ExoPlayer 2.8's DefaultExtractorsFactory, written for this project: a type only; nothing is extracted.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
}

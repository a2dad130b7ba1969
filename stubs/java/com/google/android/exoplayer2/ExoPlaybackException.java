// Stand-in for ExoPlayer 2.8's ExoPlaybackException, written for this project: an error of type
// source, renderer or unexpected, wrapping its cause.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Wraps a playback error's cause under a source, renderer or unexpected type, and each typed
 * getter checks the type before casting. Unlike ExoPlayer 2.8, createForRenderer takes no renderer
 * index and none is kept.
 */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }

    public static ExoPlaybackException createForRenderer(Exception cause) {
        return new ExoPlaybackException(TYPE_RENDERER, cause);
    }

    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause);
    }

    public IOException getSourceException() {
        check(TYPE_SOURCE);
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        check(TYPE_RENDERER);
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        check(TYPE_UNEXPECTED);
        return (RuntimeException) getCause();
    }

    private void check(int expected) {
        if (type != expected) {
            throw new IllegalStateException("Exception type is " + type + ", not " + expected);
        }
    }
}

// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.ExoPlaybackException): the error a
// player reports through Listener.onPlayerError.
package com.google.android.exoplayer;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}

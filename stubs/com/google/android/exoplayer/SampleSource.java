// Stands in for ExoPlayer 1.x (com.google.android.exoplayer.SampleSource): where a renderer's media
// comes from. This stand-in's sources load the bytes and tell the player how much time they hold.
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    /** Starts loading; onChange runs (on the loading thread) whenever what is known changes. */
    void prepare(Runnable onChange);

    boolean isPrepared();

    /** In ms; -1 while unknown. */
    long getDurationMs();

    long getBufferedPositionMs();

    boolean isLoadFinished();

    IOException getError();

    /** Tells the source where playback is, so it keeps its buffer ahead of it. */
    void setPlaybackPositionMs(long positionMs);

    void release();
}

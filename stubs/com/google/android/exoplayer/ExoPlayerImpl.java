// Stands in for ExoPlayer 1.x's player (com.google.android.exoplayer.ExoPlayerImpl): goes through
// IDLE -> PREPARING -> BUFFERING -> READY -> ENDED over what the renderers' sources have loaded.
// The position advances with SystemClock while READY and playWhenReady; the player is READY once
// minBufferMs (minRebufferMs after running dry) is loaded ahead of the position or the whole source
// is loaded, BUFFERING when the position reaches the end of what is loaded, ENDED at the duration.
// Listener calls run on the looper given to the Factory.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

final class ExoPlayerImpl implements ExoPlayer {

    private final Handler handler;
    private final int minBufferMs;
    private final int minRebufferMs;
    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable update = this::update;
    private final AtomicBoolean updatePending = new AtomicBoolean();
    private TrackRenderer[] renderers;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean rebuffering;
    private long positionMs;
    private long clockStartMs = -1; // SystemClock time from which positionMs advances; -1 when stopped

    /**
     * The rendererCount argument is ignored here. The library sizes its per-renderer track arrays
     * from it, while this player takes however many renderers prepare is given.
     */
    ExoPlayerImpl(Looper looper, int rendererCount, int minBufferMs, int minRebufferMs) {
        this.handler = new Handler(looper);
        this.minBufferMs = minBufferMs;
        this.minRebufferMs = minRebufferMs;
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void prepare(final TrackRenderer... renderers) {
        releaseSources();
        handler.post(() -> {
            this.renderers = renderers;
            rebuffering = false;
            setState(STATE_PREPARING);
            for (TrackRenderer renderer : renderers) renderer.getSource().prepare(this::postUpdate);
        });
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        syncPosition();
        this.playWhenReady = playWhenReady;
        syncPosition();
        for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        handler.post(() -> {
            for (Listener listener : listeners) listener.onPlayWhenReadyCommitted();
        });
        update();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        syncPosition();
        this.positionMs = Math.max(0, positionMs);
        handler.post(() -> {
            if (state == STATE_READY || state == STATE_ENDED) {
                rebuffering = false;
                setState(STATE_BUFFERING);
            }
            update();
        });
    }

    @Override
    public void stop() {
        releaseSources();
        handler.post(() -> setState(STATE_IDLE));
    }

    /**
     * The library's release blocks until its playback thread has released the renderers. This one
     * acts at once on the calling thread, dropping pending posts and listeners.
     */
    @Override
    public void release() {
        releaseSources();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    /**
     * The library delivers messages on its playback thread and stops the player when a component
     * throws. Here they run on the listener looper, and a throw is only reported.
     */
    @Override
    public void sendMessage(final ExoPlayerComponent target, final int messageType, final Object message) {
        handler.post(() -> {
            try {
                target.handleMessage(messageType, message);
            } catch (ExoPlaybackException e) {
                for (Listener listener : listeners) listener.onPlayerError(e);
            }
        });
    }

    @Override
    public long getDuration() {
        if (renderers == null) return -1;
        long duration = -1;
        for (TrackRenderer renderer : renderers) {
            long d = renderer.getSource().getDurationMs();
            if (d == -1) return -1;
            duration = Math.max(duration, d);
        }
        return duration;
    }

    @Override
    public long getCurrentPosition() {
        syncPosition();
        return positionMs;
    }

    /**
     * For a zero duration the library reports 100 percent, while this returns 0 for any duration
     * of zero or less.
     */
    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        if (duration <= 0) return 0;
        if (allLoaded()) return 100;
        return (int) Math.min(100, bufferedPositionMs() * 100 / duration);
    }

    private void postUpdate() {
        if (updatePending.compareAndSet(false, true)) handler.post(update);
    }

    private void update() {
        updatePending.set(false);
        handler.removeCallbacks(update);
        if (renderers == null || state == STATE_IDLE) return;
        syncPosition();
        for (TrackRenderer renderer : renderers) {
            IOException error = renderer.getSource().getError();
            if (error != null) {
                releaseSources();
                for (Listener listener : listeners) listener.onPlayerError(new ExoPlaybackException(error));
                setState(STATE_IDLE);
                return;
            }
        }
        if (state == STATE_PREPARING && allPrepared()) setState(STATE_BUFFERING);
        long duration = getDuration();
        long buffered = bufferedPositionMs();
        boolean loaded = allLoaded();
        if (state == STATE_BUFFERING || state == STATE_READY) {
            if (duration != -1 && positionMs >= duration) {
                positionMs = duration;
                setState(STATE_ENDED);
            } else if (state == STATE_BUFFERING
                    && (loaded || buffered - positionMs >= (rebuffering ? minRebufferMs : minBufferMs))) {
                setState(STATE_READY);
            } else if (state == STATE_READY && !loaded && buffered <= positionMs) {
                rebuffering = true;
                setState(STATE_BUFFERING);
            }
        }
        if (renderers == null) return; // a listener released the player
        for (TrackRenderer renderer : renderers) renderer.getSource().setPlaybackPositionMs(positionMs);
        // While the clock runs, look again when the position reaches the end of the buffer or of
        // the track; otherwise the sources' progress brings the next update.
        if (clockRunning()) {
            long next = loaded ? duration - positionMs : buffered - positionMs;
            if (duration != -1) next = Math.min(next, duration - positionMs);
            handler.postDelayed(update, Math.max(10, next));
        }
    }

    private void setState(int newState) {
        if (state == newState) return;
        syncPosition();
        state = newState;
        syncPosition();
        for (Listener listener : listeners) listener.onPlayerStateChanged(playWhenReady, newState);
    }

    private boolean clockRunning() {
        return state == STATE_READY && playWhenReady;
    }

    /** Folds elapsed play time into positionMs and restarts or stops the clock to match the state. */
    private void syncPosition() {
        long now = SystemClock.elapsedRealtime();
        if (clockStartMs != -1) positionMs += now - clockStartMs;
        clockStartMs = clockRunning() ? now : -1;
    }

    private boolean allPrepared() {
        for (TrackRenderer renderer : renderers) if (!renderer.getSource().isPrepared()) return false;
        return true;
    }

    private boolean allLoaded() {
        if (renderers == null) return false;
        for (TrackRenderer renderer : renderers) if (!renderer.getSource().isLoadFinished()) return false;
        return true;
    }

    private long bufferedPositionMs() {
        if (renderers == null) return 0;
        long buffered = Long.MAX_VALUE;
        for (TrackRenderer renderer : renderers) buffered = Math.min(buffered, renderer.getSource().getBufferedPositionMs());
        return buffered;
    }

    private void releaseSources() {
        syncPosition();
        if (renderers != null) for (TrackRenderer renderer : renderers) renderer.getSource().release();
        renderers = null;
    }
}

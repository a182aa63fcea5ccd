/*
 * Plays one remote audio track at a time through com.google.android.exoplayer and turns its state
 * changes into MusicPlayerListener callbacks. initialize creates the engine and starts a
 * once-per-second poll on a Handler. prepare loads a URL without starting playback, and start and
 * pause only toggle play-when-ready. The poll and onPlayerStateChanged share the flags isReady,
 * wasBuffering, bufferingCompleted and backgroundPlayerReady. When marked as a background player,
 * the instance sends nothing to the listener, mutes itself once ready and stops polling once fully
 * buffered, so it can load a track while staying silent.
 */
package fm.superplayer.jukebot.old.jukebot.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.google.android.exoplayer.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;

import java.io.EOFException;

public class ExoPlayer extends MusicPlayer implements com.google.android.exoplayer.ExoPlayer.Listener {
    private com.google.android.exoplayer.ExoPlayer mExoPlayer = null;
    private MediaCodecAudioTrackRenderer audioTrackRenderer;
    private boolean isReady;
    private boolean wasBuffering = false;
    /**
     * Created on the constructing thread, so that thread needs a Looper. Every poll goes through
     * this handler, and removeCallbacksAndMessages(null) clears everything posted to it.
     */
    private Handler bufferHandler = new Handler();
    /**
     * Makes onLoadTrackCompleted fire once each time buffering climbs to 100 percent; it is reset
     * when the percentage drops below 100.
     */
    private boolean bufferingCompleted;
    private Runnable bufferRunnable;
    private boolean isBackgroundPlayer;
    /**
     * Set by the poll when a background player reaches 100 percent buffered; cleared by stop.
     */
    private boolean backgroundPlayerReady;

    public ExoPlayer(MusicPlayerListener listener, final PlayerStateProvider provider) {
        super(listener);
        // Each tick, a foreground player publishes its buffer percentage, but only while playing,
        // and signals when loading completes. A background player ends the poll once fully
        // buffered. With no engine yet, the runnable keeps rescheduling itself.
        bufferRunnable = new Runnable() {
            @Override
            public void run() {
                if (mExoPlayer != null){
                    if (!isBackgroundPlayer && isPlaying())
                        provider.setBufferPercentage(mExoPlayer.getBufferedPercentage());

                    // Example: percentages 80, 100, 100 give one onLoadTrackCompleted on the
                    // second tick; a later drop to 90 rearms it.
                    if (!isBackgroundPlayer && mExoPlayer.getBufferedPercentage() == 100 && !bufferingCompleted){
                        bufferingCompleted = true;
                        mListener.onLoadTrackCompleted();
                    } else if (!isBackgroundPlayer && mExoPlayer.getBufferedPercentage() < 100)
                        bufferingCompleted = false;

                    if (isBackgroundPlayer && mExoPlayer.getBufferedPercentage() == 100) {
                        backgroundPlayerReady = true;
                        // Returning before the reschedule below ends the poll; only a new
                        // buffering state or a fresh initialize starts it again.
                        bufferHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    bufferHandler.postDelayed(bufferRunnable, 1000);
                } else {
                    bufferHandler.postDelayed(bufferRunnable, 1000);

                }
            }
        };
    }

    @Override
    public void setVolume(float volume) {
        // Volume is sent as a message to the renderer built by the latest prepare; before
        // initialize the call does nothing.
        if (mExoPlayer != null)
            mExoPlayer.sendMessage(audioTrackRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, volume);
    }

    @Override
    public void initialize(boolean reset) {
        if (mExoPlayer == null) {
            // Uses one renderer for the single audio track. Playback starts once 6000 ms are
            // buffered, and resumes after a rebuffer once 10000 ms are buffered.
            mExoPlayer = com.google.android.exoplayer.ExoPlayer.Factory.newInstance(1, 1000 * 6, 1000 * 10);
            mExoPlayer.addListener(this);
            // Polling begins together with the engine; a later initialize with reset calls stop
            // instead, which cancels the poll.
            bufferHandler.postDelayed(bufferRunnable, 1000);
        } else if (reset) stop();
    }

    @Override
    public void prepare(Context context, String url) {
        // Does nothing until initialize has created the engine.
        if (mExoPlayer != null) {
            String userAgent = Util.getUserAgent(context, "Superplayer");
            DefaultUriDataSource dataSource = new DefaultUriDataSource(context, userAgent);
            Uri uri = Uri.parse(url);
            // Buffer memory is allocated in 64 KiB segments (65536 bytes), up to 10 MiB (10485760
            // bytes) for the track.
            ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, new DefaultAllocator(64 * 1024), 10 * 1024 * 1024);
            audioTrackRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);
            // Clearing isReady lets the next STATE_READY announce readiness again. Play-when-ready
            // is cleared so the track waits for start, and the position returns to zero before the
            // new renderer is attached.
            isReady = false;
            mExoPlayer.setPlayWhenReady(false);
            mExoPlayer.seekTo(0);
            mExoPlayer.prepare(audioTrackRenderer);
        }
    }

    @Override
    public boolean start() {
        if (mExoPlayer == null) return false;
        // Only sets play-when-ready; audio begins once the engine reaches STATE_READY.
        mExoPlayer.setPlayWhenReady(true);
        return true;
    }

    @Override
    public boolean pause() {
        if (mExoPlayer == null) return false;
        mExoPlayer.setPlayWhenReady(false);
        return true;
    }

    @Override
    public boolean stop() {
        if (mExoPlayer == null) return false;
        // Cancels the poll and forgets background readiness, so a reused player must buffer again
        // before it counts as ready.
        backgroundPlayerReady = false;
        bufferHandler.removeCallbacksAndMessages(null);
        mExoPlayer.stop();
        return true;
    }

    @Override
    public boolean isPlaying() {
        // Reports play-when-ready, so it stays true while buffering or after the track ends, until
        // pause or prepare clears it.
        return mExoPlayer != null && mExoPlayer.getPlayWhenReady();
    }

    @Override
    public long getDuration() {
        if (mExoPlayer == null) return 0;
        return mExoPlayer.getDuration();
    }

    @Override
    public boolean isBackgroundPlayer() {
        return isBackgroundPlayer;
    }

    @Override
    public boolean isBackgroundPlayerReady() {
        return backgroundPlayerReady;
    }

    @Override
    public void seekTo(int seekTo) {
        if (mExoPlayer != null) mExoPlayer.seekTo(seekTo);
    }

    @Override
    public void setIsBackgroundPlayer(boolean isBackgroundPlayer) {
        this.isBackgroundPlayer = isBackgroundPlayer;
    }

    @Override
    public void setIsBackgroundPlayerReady(boolean isBackgroundPlayerReady) {
        this.backgroundPlayerReady = isBackgroundPlayerReady;
    }

    @Override
    public void release() {
        if (mExoPlayer != null) {
            // Only the poll runnable is removed. The engine is released and nulled, so later calls
            // do nothing until initialize builds a new one.
            bufferHandler.removeCallbacks(bufferRunnable);
            mExoPlayer.release();
            mExoPlayer = null;
        }
    }

    @Override
    public long getMusicProgress() {
        if (mExoPlayer == null) return 0;
        return mExoPlayer.getCurrentPosition();
    }

    @Override
    public void onPlayWhenReadyCommitted() {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case com.google.android.exoplayer.ExoPlayer.STATE_BUFFERING:
                wasBuffering = true;
                // Removing before posting keeps at most one poll pending, whatever was queued
                // before.
                bufferHandler.removeCallbacksAndMessages(null);
                bufferHandler.postDelayed(bufferRunnable, 1000);
                if (!isBackgroundPlayer) {
                    mListener.onBufferingStart();
                    // Example: a rebuffer at 12 s gives 12000 > 6000, so onBufferingStart is
                    // followed by onPlayerStuck; at 4 s only onBufferingStart is sent.
                    if (getMusicProgress() > 6000)
                        mListener.onPlayerStuck();
                }
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_READY:
                // onBufferingEnd pairs with an earlier STATE_BUFFERING, so a READY with no
                // buffering before it sends nothing.
                if (wasBuffering) {
                    wasBuffering = false;
                    if (!isBackgroundPlayer)
                        mListener.onBufferingEnd();
                }
                // Runs once per prepare: a foreground player announces readiness, while a
                // background player mutes itself instead.
                if (!isReady) {
                    isReady = true;
                    if (!isBackgroundPlayer)
                        mListener.onPlayerReady();
                    else
                        setVolume(0);
                }
                break;
            case com.google.android.exoplayer.ExoPlayer.STATE_ENDED:
                // An end reached while play-when-ready is off is not reported, and neither is any
                // end of a background player.
                if (playWhenReady && !isBackgroundPlayer)
                    mListener.onTrackFinished();
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        FirebaseCrashlytics.getInstance().recordException(e);
        // True only when the direct cause is an EOFException; a null exception yields a null
        // message and false.
        boolean cause = e != null && e.getCause() != null && e.getCause() instanceof EOFException;
        String message = e != null ? e.getMessage() : null;

        // Every error is recorded, but only a foreground player tells the listener.
        if (!isBackgroundPlayer)
            mListener.onPlayerError(message, cause);
    }
}

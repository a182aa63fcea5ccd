/*
 * Common base for the two playback engines. It holds the listener that receives their events and
 * defines the lifecycle they share: initialize, prepare with a URL, then start, pause, seek and
 * stop, and finally release. The background-player flags let an engine load a track silently; the
 * ExoPlayer subclass acts on them, while MediaPlayer ignores them.
 */
package fm.superplayer.jukebot.old.jukebot.player;

import android.content.Context;

public abstract class MusicPlayer {

    /**
     * Set once by the constructor; subclasses report every playback event through it.
     */
    protected MusicPlayerListener mListener;

    public interface MusicPlayerListener {
        void onPlayerReady();
        void onTrackFinished();
        void onPlayerError(String message, boolean cause);
        void onPlayerStuck();
        void onBufferingEnd();
        void onBufferingStart();
        void onLoadTrackCompleted();
    }

    public MusicPlayer(MusicPlayerListener listener) {
        mListener = listener;
    }

    public abstract void setVolume(float volume);

    public abstract void initialize(boolean reset);

    public abstract void prepare(Context context, String url);

    public abstract boolean start();

    public abstract boolean pause();

    public abstract boolean stop();

    public abstract boolean isPlaying();

    public abstract long getDuration();

    public abstract boolean isBackgroundPlayer();

    public abstract boolean isBackgroundPlayerReady();

    public abstract void seekTo(int seekTo);

    public abstract void setIsBackgroundPlayer(boolean isBackgroundPlayer);

    public abstract void setIsBackgroundPlayerReady(boolean isBackgroundPlayerReady);

    public abstract long getMusicProgress();

    public abstract void release();
}

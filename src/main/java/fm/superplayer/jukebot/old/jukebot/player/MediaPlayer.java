/*
 * Plays a track through android.media.MediaPlayer and forwards its callbacks to the shared
 * MusicPlayerListener. initialize builds the platform player and registers this object for
 * prepared, error, buffering, info and completion events. prepare resets the player and loads a
 * URL asynchronously, and onPrepared then reports readiness. The background-player methods are
 * fixed: the getters return false and the setters do nothing. Buffer percentages go straight to
 * the PlayerStateProvider.
 */
package fm.superplayer.jukebot.old.jukebot.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import fm.superplayer.jukebot.current.utils.LoggerKt;
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider;

import java.io.IOException;

public class MediaPlayer extends MusicPlayer implements android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnBufferingUpdateListener, android.media.MediaPlayer.OnInfoListener, android.media.MediaPlayer.OnCompletionListener {
    private PlayerStateProvider playerStateProvider;
    private android.media.MediaPlayer mMediaPlayer = null;

    public MediaPlayer(MusicPlayerListener listener, PlayerStateProvider playerStateProvider) {
        super(listener);
        this.playerStateProvider = playerStateProvider;
    }

    @Override
    public void setVolume(float volume) {
        // Sets both channels to the same level; initialize must have run first, because the field
        // is used without a null check.
        mMediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void initialize(boolean reset) {
        // A later call with reset returns the existing player to its idle state instead of
        // building a new one.
        if (mMediaPlayer == null) {
            mMediaPlayer = new android.media.MediaPlayer();
            // Routes audio to the music stream, then registers this object for every event
            // interface it implements.
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } else if (reset)
            mMediaPlayer.reset();
    }

    @Override
    public void prepare(Context context, String url) {
        if (mMediaPlayer != null) {
            try {
                // setDataSource is only allowed in the idle state, so the player is reset first,
                // whatever it was doing.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(context, Uri.parse(url));
                // Readiness arrives through onPrepared. Failures here are logged and reported to
                // the listener.
                mMediaPlayer.prepareAsync();
            } catch (IllegalStateException | IOException e) {
                LoggerKt.logE("Error on player service", e);
                // String.valueOf turns a null message into the text "null"; the cause flag is
                // false on this path.
                mListener.onPlayerError(String.valueOf(e.getMessage()), false);
            }
        }
    }

    @Override
    public boolean start() {
        if (mMediaPlayer == null) return false;
        mMediaPlayer.start();
        return true;
    }

    @Override
    public boolean pause() {
        if (mMediaPlayer == null) return false;
        mMediaPlayer.pause();
        return true;
    }

    @Override
    public boolean stop() {
        if (mMediaPlayer == null) return false;
        mMediaPlayer.stop();
        return true;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer == null) return 0;
        return mMediaPlayer.getDuration();
    }

    @Override
    public boolean isBackgroundPlayer() {
        // There is no background mode here: both flags read false and their setters ignore their
        // input.
        return false;
    }

    @Override
    public boolean isBackgroundPlayerReady() {
        return false;
    }

    @Override
    public void seekTo(int seekTo) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(seekTo);
    }

    @Override
    public void setIsBackgroundPlayer(boolean isBackgroundPlayer) {

    }

    @Override
    public void setIsBackgroundPlayerReady(boolean isBackgroundPlayerReady) {

    }

    @Override
    public long getMusicProgress() {
        if (mMediaPlayer == null) return 0;
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        // Ignores a prepared event from any player other than the current one.
        if (mp != mMediaPlayer) return;
        mListener.onPlayerReady();
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {
        // Forwarded unconditionally; onError returns true, so the platform does not also report
        // errors through completion.
        mListener.onTrackFinished();
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        // Only the buffering start and end codes reach the listener; other info codes are ignored.
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START)
            mListener.onBufferingStart();
        else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END)
            mListener.onBufferingEnd();
        return false;
    }

    @Override
    public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
        // Reported on every update, playing or not, unlike the poll in the ExoPlayer class, which
        // reports only while playing.
        playerStateProvider.setBufferPercentage(percent);
    }

    @Override
    public boolean onError(android.media.MediaPlayer player, int what, int extra) {
        // The numeric what code becomes the message text via String.valueOf; extra is dropped, and
        // the cause flag is false.
        mListener.onPlayerError(String.valueOf(what), false);
        return true;
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            // Nulling the field makes prepare do nothing and start, pause and stop return false
            // until initialize builds a new player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}

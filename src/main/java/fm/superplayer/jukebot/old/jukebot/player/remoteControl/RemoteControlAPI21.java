/*
 * Publishes the current track and playback state through a MediaSession on API 21 and later. Each
 * setup releases any previous session and builds a new one. The new session handles media buttons
 * and transport controls, sends them to the supplied MediaSession.Callback, and plays locally as
 * music media. When a track is given, setup sets text metadata, reports playing and loads cover
 * art asynchronously. setPlaybackState reads the position from MusicProgressCallback each time it
 * builds a state, and onDestroy releases the session and clears it so later state updates are
 * ignored.
 */
package fm.superplayer.jukebot.old.jukebot.player.remoteControl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;

import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.jukebot.player.PlayerStatus;
import fm.superplayer.jukebot.old.jukebot.utils.TrackBitmapLoader;

@TargetApi(21)
public class RemoteControlAPI21 extends BaseRemoteControl {

    private MediaSession.Callback mMediaSessionCallback;
    private MusicProgressCallback mMusicProgressCallback;
    /**
     * Replaced on each setup; null before the first setup and after onDestroy.
     */
    private MediaSession mSession;

    public RemoteControlAPI21(Context context, MediaSession.Callback mediaSessionCallback, MusicProgressCallback musicProgressCallback) {
        super(context);
        mMediaSessionCallback = mediaSessionCallback;
        mMusicProgressCallback = musicProgressCallback;
    }

    @Override
    public void setup(final Track currentTrack, boolean preloadAlbumArt) {
        // Releasing the old session first keeps this object to a single live session.
        if (mSession != null) {
            mSession.release();
        }
        mSession = new MediaSession(getContext(), "simple player session");
        mSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSession.setActive(true);
        mSession.setPlaybackToLocal(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).setUsage(AudioAttributes.USAGE_MEDIA).build());
        mSession.setCallback(mMediaSessionCallback);

        // With a null track the session is active but carries no metadata or playback state until
        // setPlaybackState is called.
        if (currentTrack != null) {
            mSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, currentTrack.getArtist())
                    .putString(MediaMetadata.METADATA_KEY_ALBUM, currentTrack.getAlbum())
                    .putString(MediaMetadata.METADATA_KEY_TITLE, currentTrack.getName())
                    .build());

            setPlaybackState(PlayerStatus.PLAYING);

            // Captures the session this load belongs to. If setup or onDestroy replaces mSession
            // before the art arrives, the identity check in onLoad drops the stale result.
            final MediaSession session = mSession;
            startBitmapLoad(currentTrack, preloadAlbumArt, new TrackBitmapLoader.Callback() {
                @Override
                public void onLoad(Bitmap bitmap) {
                    if (session != mSession) return;
                    Bitmap tempBitmap = bitmap;
                    // An immutable copy of the loaded bitmap goes into the metadata.
                    tempBitmap = tempBitmap.copy(tempBitmap.getConfig(), false);
                    mSession.setMetadata(new MediaMetadata.Builder()
                            .putString(MediaMetadata.METADATA_KEY_ARTIST, currentTrack.getArtist())
                            .putString(MediaMetadata.METADATA_KEY_ALBUM, currentTrack.getAlbum())
                            .putString(MediaMetadata.METADATA_KEY_TITLE, currentTrack.getName())
                            .putBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART, tempBitmap)
                            .build());
                }

                // A failed load leaves the text-only metadata that was set above.
                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    public void setPlaybackState(PlayerStatus status) {
        if (mSession == null) return;

        // Any status not matched below falls back to STATE_STOPPED.
        int stateCompat = PlaybackState.STATE_STOPPED;
        switch (status) {
            case PLAYING:
            case RESUMED:
                stateCompat = PlaybackState.STATE_PLAYING;
                break;
            case PAUSED:
                stateCompat = PlaybackState.STATE_PAUSED;
                break;
            case STOPPED:
                stateCompat = PlaybackState.STATE_STOPPED;
                break;
            case BUFFERING:
                stateCompat = PlaybackState.STATE_BUFFERING;
                break;
        }

        // The position comes from the progress callback, and 1.0 is normal speed. The
        // elapsed-realtime stamp lets controllers extrapolate the position while the state is
        // playing.
        PlaybackState playbackState = new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE |
                        PlaybackState.ACTION_SKIP_TO_NEXT)
                .setState(stateCompat, mMusicProgressCallback.getMusicProgress(), 1.0f, SystemClock.elapsedRealtime())
                .build();
        mSession.setPlaybackState(playbackState);
    }

    @Override
    public void onDestroy() {
        if (mSession != null) {
            mSession.release();
            mSession = null;
        }
    }

    public interface MusicProgressCallback {
        long getMusicProgress();
    }
}

/*
 * Publishes the current track and playback state to the system through the API 14
 * RemoteControlClient, and routes media buttons to MusicIntentReceiver. setup registers the button
 * receiver, creates and registers the client once, sets transport flags and text metadata, and
 * marks the state as playing. It then starts an asynchronous cover load that rewrites the metadata
 * with artwork. setPlaybackState does nothing until setup has created the client, and onDestroy
 * unregisters both from the supplied AudioManager.
 */
package fm.superplayer.jukebot.old.jukebot.player.remoteControl;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

import fm.superplayer.jukebot.old.core.model.Track;
import fm.superplayer.jukebot.old.jukebot.player.PlayerStatus;
import fm.superplayer.jukebot.old.jukebot.player.manager.AudioManager;
import fm.superplayer.jukebot.old.jukebot.receiver.MusicIntentReceiver;
import fm.superplayer.jukebot.old.jukebot.utils.TrackBitmapLoader;

@TargetApi(14)
public class RemoteControlAPI14 extends BaseRemoteControl {
    private AudioManager mAudioManager;
    private RemoteControlClient mRemoteControlClient;
    private ComponentName mMediaButtonReceiverComponent;
    /**
     * Incremented by each setup. A load callback acts only if the value it captured is still
     * current, so art for an earlier track cannot overwrite a newer one. Example: setup for track
     * A captures 1 and setup for B captures 2, so A's late onLoad sees 1 != 2 and returns.
     */
    private int mSetupGeneration;

    public RemoteControlAPI14(Context context, AudioManager audioManager) {
        super(context);
        mAudioManager = audioManager;
        mMediaButtonReceiverComponent = new ComponentName(context, MusicIntentReceiver.class);
    }

    @Override
    public void setup(final Track currentTrack, boolean preloadAlbumArt) {
        final int generation = ++mSetupGeneration;
        // The receiver is registered on every setup, while the client below is created once and
        // reused across tracks.
        mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReceiverComponent);

        if (mRemoteControlClient == null) {
            Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            mediaButtonIntent.setComponent(mMediaButtonReceiverComponent);
            // The client fires this broadcast PendingIntent on button presses, which delivers
            // ACTION_MEDIA_BUTTON to MusicIntentReceiver.
            mRemoteControlClient = new RemoteControlClient(PendingIntent.getBroadcast(getContext(), 0, mediaButtonIntent, 0));
            mAudioManager.registerRemoteControlClient(mRemoteControlClient);
        }

        // Only play, pause, stop and next are advertised; there is no previous-track control.
        int flags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY
                | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                | RemoteControlClient.FLAG_KEY_MEDIA_STOP
                | RemoteControlClient.FLAG_KEY_MEDIA_NEXT;

        mRemoteControlClient.setTransportControlFlags(flags);

        if (currentTrack != null) {
            // editMetadata(true) starts from empty metadata, so each apply replaces every field
            // instead of merging.
            mRemoteControlClient.editMetadata(true)
                    .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentTrack.getArtist())
                    .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentTrack.getAlbum())
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, currentTrack.getName())
                    .apply();
        }
        // The state is reported as playing even when currentTrack is null.
        setPlaybackState(PlayerStatus.PLAYING);

        startBitmapLoad(currentTrack, preloadAlbumArt, new TrackBitmapLoader.Callback() {
            @Override
            public void onLoad(Bitmap bitmap) {
                if (generation != mSetupGeneration) return;
                Bitmap tempBitmap = bitmap;
                // The client receives an immutable copy of the loaded bitmap with the same config.
                tempBitmap = tempBitmap.copy(tempBitmap.getConfig(), false);
                if (currentTrack != null) {
                    mRemoteControlClient.editMetadata(true)
                            .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentTrack.getArtist())
                            .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentTrack.getAlbum())
                            .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, currentTrack.getName())
                            .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, tempBitmap)
                            .apply();
                }
            }

            @Override
            public void onError() {
                // On failure the text metadata is applied again without artwork, which clears art
                // left from an earlier track because each edit starts empty.
                if (currentTrack == null || generation != mSetupGeneration) return;
                mRemoteControlClient.editMetadata(true)
                        .putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, currentTrack.getArtist())
                        .putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, currentTrack.getAlbum())
                        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, currentTrack.getName())
                        .apply();
            }
        });
    }

    @Override
    public void setPlaybackState(PlayerStatus status) {
        if (mRemoteControlClient == null) return;

        switch (status) {
            case PLAYING:
            case RESUMED:
                mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                break;
            case STOPPED:
                mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
                break;
            case PAUSED:
                mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                break;
            case BUFFERING:
                mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (mRemoteControlClient != null) {
            mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
        }
        if (mMediaButtonReceiverComponent != null)
            mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReceiverComponent);
    }
}

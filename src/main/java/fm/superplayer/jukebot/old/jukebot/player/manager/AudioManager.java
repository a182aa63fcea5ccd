/*
 * Wraps the platform audio service for the player. It requests and releases audio focus on the
 * music stream, records the current focus state, and passes focus changes on to a MusicFocusable
 * callback. requestFocus registers this object as the platform's focus listener, so later changes
 * arrive in onAudioFocusChange. That method updates mAudioFocus first and then notifies the
 * callback, if one is set. Media-button receivers and remote control clients are passed straight
 * through to the platform service.
 */
package fm.superplayer.jukebot.old.jukebot.player.manager;

import android.content.ComponentName;
import android.content.Context;
import android.media.RemoteControlClient;

import fm.superplayer.jukebot.old.jukebot.interfaces.MusicFocusable;

public class AudioManager implements android.media.AudioManager.OnAudioFocusChangeListener {
    /**
     * Receives focus gain and loss notifications. It can be null after unsetFocusable, so every
     * notification checks it first.
     */
    private MusicFocusable mFocusable;
    private android.media.AudioManager mAudioManager;
    /**
     * Starts without focus. Moved by onAudioFocusChange, and reset by abandonFocus.
     */
    private AudioFocus mAudioFocus = AudioFocus.NoFocusNoDuck;

    public AudioManager(Context context, MusicFocusable focusable) {
        mAudioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mFocusable = focusable;
    }

    /**
     * Returns true at once if a gain was already recorded. Otherwise it asks the platform for
     * permanent focus on the music stream and returns whether the request was granted. The state
     * field is not changed here; only onAudioFocusChange and abandonFocus move it.
     */
    public boolean requestFocus() {
        if (mAudioFocus == AudioFocus.Focused) return true;
        return mAudioManager.requestAudioFocus(this,
                // Use the music stream.
                android.media.AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                android.media.AudioManager.AUDIOFOCUS_GAIN) == android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Releases focus with the platform and resets the state, so the next requestFocus asks the
     * platform again instead of returning early.
     */
    public void abandonFocus() {
        mAudioManager.abandonAudioFocus(this);
        mAudioFocus = AudioFocus.NoFocusNoDuck;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Any focus code not listed below leaves both the state and the callback untouched.
        switch (focusChange) {
            case android.media.AudioManager.AUDIOFOCUS_GAIN:
                mAudioFocus = AudioFocus.Focused;
                if (mFocusable != null) {
                    mFocusable.onGainedAudioFocus();
                }
                break;
            // A loss that allows ducking passes true, telling the callback it may keep playing at
            // reduced volume.
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                mAudioFocus = AudioFocus.NoFocusCanDuck;
                if (mFocusable != null) {
                    mFocusable.onLostAudioFocus(true);
                }
                break;
            case android.media.AudioManager.AUDIOFOCUS_LOSS:
                mAudioFocus = AudioFocus.NoFocusNoDuck;
                if (mFocusable != null) {
                    mFocusable.onLostAudioFocus(false);
                }
                break;
            // A transient loss is handled the same way as a permanent one: the state becomes
            // NoFocusNoDuck and the callback is told it cannot duck.
            case android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocus = AudioFocus.NoFocusNoDuck;
                if (mFocusable != null) {
                    mFocusable.onLostAudioFocus(false);
                }
                break;
        }
    }

    /**
     * After this, focus changes still update the state but notify no one.
     */
    public void unsetFocusable() {
        mFocusable = null;
    }

    public void setFocusable(MusicFocusable focusable) {
        mFocusable = focusable;
    }

    public void registerMediaButtonEventReceiver(ComponentName eventReceiver) {
        mAudioManager.registerMediaButtonEventReceiver(eventReceiver);
    }

    public void unregisterMediaButtonEventReceiver(ComponentName eventReceiver) {
        mAudioManager.unregisterMediaButtonEventReceiver(eventReceiver);
    }

    public void registerRemoteControlClient(RemoteControlClient remoteControlClient) {
        mAudioManager.registerRemoteControlClient(remoteControlClient);
    }

    public void unregisterRemoteControlClient(RemoteControlClient remoteControlClient) {
        mAudioManager.unregisterRemoteControlClient(remoteControlClient);
    }

    private enum AudioFocus {
        NoFocusNoDuck,    // we don't have audio focus, and can't duck
        NoFocusCanDuck,   // we don't have focus, but can play at a low volume
        // ("ducking")
        Focused           // we have full audio focus
    }

}

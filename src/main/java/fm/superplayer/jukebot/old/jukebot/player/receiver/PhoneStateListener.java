/*
 * Pauses music while a call rings or is off hook, and resumes it when the line goes idle, but only
 * if music was playing when the call began. register attaches this listener for call-state
 * changes, and unregister detaches it and clears the callback. The wasPlaying flag carries the
 * pause decision from one state change to the next.
 */
package fm.superplayer.jukebot.old.jukebot.player.receiver;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneStateListener extends android.telephony.PhoneStateListener {

    private TelephonyManager telephonyManager;
    private PlayerCallback callback;
    /**
     * Set only when a call state paused playback, and cleared on idle so that a later idle with
     * nothing paused does not resume.
     */
    private boolean wasPlaying;

    public PhoneStateListener(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void register(PlayerCallback playerCallback) {
        this.callback = playerCallback;

        if (this.telephonyManager != null) {
            this.telephonyManager.listen(this, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void unregister() {
        if (telephonyManager != null) {
            telephonyManager.listen(this, android.telephony.PhoneStateListener.LISTEN_NONE);
        }
        this.callback = null;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (callback == null) return;

        switch (state) {
            // Ringing pauses playback and sets wasPlaying. Answering (off hook) then finds
            // playback already stopped and changes nothing, and hanging up reaches this case to
            // resume once.
            case TelephonyManager.CALL_STATE_IDLE:
                if (wasPlaying) {
                    callback.resumeMusic();
                }
                wasPlaying = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                // Once any ringing or off-hook event pauses playback, idle resumes it.
                if (callback.isPlaying()) {
                    wasPlaying = true;
                    callback.pauseMusic();
                }
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

    public interface PlayerCallback {
        boolean isPlaying();

        void pauseMusic();

        void resumeMusic();
    }
}

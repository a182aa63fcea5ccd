/*
 * Pauses playback when the system reports that audio is about to become noisy, such as when
 * headphones are unplugged. register stores the callback and subscribes this receiver through the
 * context, and unregister reverses both steps.
 */
package fm.superplayer.jukebot.old.jukebot.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class BecomingNoisyReceiver extends BroadcastReceiver {

    private Context context;
    private PlayerCallback callback;

    public BecomingNoisyReceiver(Context context) {
        this.context = context;
    }

    public void register(PlayerCallback callback) {
        this.callback = callback;

        IntentFilter noisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(this, noisyIntentFilter);
    }

    public void unregister() {
        context.unregisterReceiver(this);
        this.callback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives after unregister has cleared the callback does nothing.
        if (callback == null) return;

        if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
            this.callback.pauseMusic();
        }
    }

    public interface PlayerCallback {
        void pauseMusic();
    }
}

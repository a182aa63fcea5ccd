/*
 * Each ACTION_MEDIA_BUTTON broadcast that carries a key event is mapped to one command and sent to
 * PlayerService with startService, as the action of the intent. Only key-down events count, so a
 * press and its release yield a single command.
 */
package fm.superplayer.jukebot.old.jukebot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import fm.superplayer.jukebot.old.jukebot.player.PlayerService;

/**
 * Forwards media button presses to the player service.
 */
public class MusicIntentReceiver extends BroadcastReceiver {

    private void startPlayerService(Context context, String action) {
        // The action string carries the command; no data or extras are attached.
        context.startService(new Intent(action, null, context, PlayerService.class));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (intent.getExtras() == null) return;

        if (!intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) return;

        KeyEvent keyEvent = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

        // Ignoring ACTION_UP keeps one press from issuing its command twice.
        if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return;

        // Key codes not listed here, such as previous track, are dropped.
        switch (keyEvent.getKeyCode()) {
            // The headset hook and the play/pause key both toggle playback through PLAY_PAUSE.
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                startPlayerService(context, "fm.superplayer.jukebot.old.jukebot.player.PLAY_PAUSE");
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                startPlayerService(context, "fm.superplayer.jukebot.old.jukebot.player.STOP");
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                startPlayerService(context, "fm.superplayer.jukebot.old.jukebot.player.SKIP");
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                startPlayerService(context, "fm.superplayer.jukebot.old.jukebot.player.PLAY");
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                startPlayerService(context, "fm.superplayer.jukebot.old.jukebot.player.PAUSE");
                break;
        }
    }
}

/*
 * Carries no fields and exposes no getters. The constructor accepts a player status and a
 * PlayerService.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

import fm.superplayer.jukebot.old.jukebot.player.PlayerService;
import fm.superplayer.jukebot.old.jukebot.player.PlayerStatus;

import java.lang.ref.WeakReference;

public class PlayerStateEvent {

    public PlayerStateEvent(PlayerStatus status, PlayerService service) {
        new WeakReference<PlayerService>(service);
    }

}

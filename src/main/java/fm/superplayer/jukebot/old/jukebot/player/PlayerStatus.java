/*
 * Names five player states: stopped, paused, resumed, playing and buffering.
 */
package fm.superplayer.jukebot.old.jukebot.player;

public enum PlayerStatus {
    STOPPED, PAUSED, RESUMED, PLAYING, BUFFERING
}

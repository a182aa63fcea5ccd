/*
 * Receives audio focus gains and losses; a loss says whether ducking is allowed.
 */
package fm.superplayer.jukebot.old.jukebot.interfaces;

public interface MusicFocusable {
    void onGainedAudioFocus();

    void onLostAudioFocus(boolean canDuck);
}

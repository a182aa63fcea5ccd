/*
 * Instances can only be made through the two static factories, one for the start of buffering and
 * one for the end, because the constructor is private. No state is kept.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

public class PlayerBufferStateEvent {

    private PlayerBufferStateEvent(boolean isBuffering, long playerPosition) {

    }

    public static PlayerBufferStateEvent getBufferingStartEvent(long playerPosition) {
        return new PlayerBufferStateEvent(true, playerPosition);
    }

    public static PlayerBufferStateEvent getBufferingEndEvent(long playerPosition) {
        return new PlayerBufferStateEvent(false, playerPosition);
    }

}

/*
 * Declares an empty player event type with no name, fields or parameters.
 */
package fm.superplayer.jukebot.old.jukebot.event.player

class BlockSkipEvent {
}

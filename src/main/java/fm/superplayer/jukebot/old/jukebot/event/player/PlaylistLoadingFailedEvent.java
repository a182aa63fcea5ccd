/*
 * An empty event type with no fields, and no members beyond the defaults.
 */
package fm.superplayer.jukebot.old.jukebot.event.player;

public class PlaylistLoadingFailedEvent {}

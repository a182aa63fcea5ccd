/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package fm.superplayer.jukebot.old.metrics.events.lifecycle;

public class ActivityDestroyedEvent {}

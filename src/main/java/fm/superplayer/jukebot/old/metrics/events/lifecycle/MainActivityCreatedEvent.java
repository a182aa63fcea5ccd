/*
 * Empty marker class with no fields; only its type conveys meaning.
 */
package fm.superplayer.jukebot.old.metrics.events.lifecycle;

public class MainActivityCreatedEvent {}

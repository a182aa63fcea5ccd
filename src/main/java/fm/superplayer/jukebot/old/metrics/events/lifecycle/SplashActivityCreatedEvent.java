/*
 * Has no fields or methods; its type alone identifies the event.
 */
package fm.superplayer.jukebot.old.metrics.events.lifecycle;

public class SplashActivityCreatedEvent {}

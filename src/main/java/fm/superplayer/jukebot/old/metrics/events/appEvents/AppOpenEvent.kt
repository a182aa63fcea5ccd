/*
 * Marker class with no fields or methods, so only its type matters.
 */
package fm.superplayer.jukebot.old.metrics.events.appEvents

class AppOpenEvent

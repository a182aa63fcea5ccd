/*
 * Carries a single enabled flag that is fixed when the event is created.
 */
package fm.superplayer.jukebot.current.utils

class OfflineModeEvent(val enabled: Boolean)

/*
 * Carries a single immutable name string, fixed when the event is created.
 */
package fm.superplayer.jukebot.current.model

class BackButtonTapEvent(val name: String)

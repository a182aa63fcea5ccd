/*
 * Has no fields, so its type alone marks the event.
 */
package fm.superplayer.jukebot.current.utils

class PlayEvent

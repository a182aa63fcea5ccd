/*
 * The three actions an event can record: show, click, dismiss.
 */
package fm.superplayer.jukebot.current.model

enum class EventAction{ SHOW, CLICK, DISMISS }

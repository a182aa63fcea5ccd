/*
 * Pairs a required type string with a required key string.
 */
package fm.superplayer.jukebot.current.model

class Source (val type: String, val key: String)

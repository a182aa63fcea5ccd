/*
 * Empty class with no constructor parameters, fields or methods of its own.
 */
package fm.superplayer.jukebot.current.model

class SearchHistoryClearEvent

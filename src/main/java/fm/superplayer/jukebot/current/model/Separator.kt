/*
 * Empty class with no fields or methods of its own.
 */
package fm.superplayer.jukebot.current.model

class Separator

/*
 * Holds the single required URL string of a story's media.
 */
package fm.superplayer.jukebot.current.model

class StoryMedia(val url: String)

/*
 * Holds a story promotion's key, title and image, all required strings.
 */
package fm.superplayer.jukebot.current.model

class StoryPromotion(val key: String, val title: String, val image: String)

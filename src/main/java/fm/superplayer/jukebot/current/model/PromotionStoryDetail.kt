/*
 * Short promotion summary for a story: key, title and image, all required.
 */
package fm.superplayer.jukebot.current.model

class PromotionStoryDetail(val key: String, val title: String, val image: String)

/*
 * One story made of a key, a promotion summary and its media list.
 */
package fm.superplayer.jukebot.current.model

class PromotionStory(val key: String, val promotion: PromotionStoryDetail, val medias: ArrayList<PromotionStoryMedia>)

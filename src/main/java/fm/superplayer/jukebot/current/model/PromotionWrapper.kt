/*
 * Holds four optional lists, three of Promotion and one of PromotionStory; each defaults to null,
 * not to an empty list.
 */
package fm.superplayer.jukebot.current.model

class PromotionWrapper(val teasers: ArrayList<Promotion>? = null,
                       val actives: ArrayList<Promotion>? = null,
                       val history: ArrayList<Promotion>? = null,
                       val stories: ArrayList<PromotionStory>? = null)

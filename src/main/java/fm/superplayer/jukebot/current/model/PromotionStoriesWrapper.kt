/*
 * Wraps a required list of PromotionStory entries.
 */
package fm.superplayer.jukebot.current.model

class PromotionStoriesWrapper(val stories: ArrayList<PromotionStory>)

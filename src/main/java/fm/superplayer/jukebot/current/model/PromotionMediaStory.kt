/*
 * Story media block made of a key, a required StoryPromotion and a StoryMedia list.
 */
package fm.superplayer.jukebot.current.model

class PromotionMediaStory (val key: String, val promotion: StoryPromotion, val medias: java.util.ArrayList<StoryMedia>)

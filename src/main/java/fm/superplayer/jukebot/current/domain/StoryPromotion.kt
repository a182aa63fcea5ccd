/*
 * Hands a list of PromotionStory straight to ListSection and declares no members itself.
 */
package fm.superplayer.jukebot.current.domain

import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.presentation.tabs.ListSection

import java.util.ArrayList

class StoryPromotion(list: ArrayList<PromotionStory>): ListSection<PromotionStory>(list)

/*
 * Defines what the stories adapter and presenter call: selection lookup, tap reporting, and
 * delivery of loaded stories or errors.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface PromotionStoriesView : MvpView {
    fun getSelectedPromotionPosition(): Int
    fun onPromotionClick(position: Int)
    fun onStoriesReady(list: List<PromotionStory>)
    fun showConnectionError()

}

/*
 * Fetches promotion stories when the view attaches, then passes the loaded list or a connection
 * error to the attached PromotionStoriesView, if one is still attached.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.stories

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class PromotionStoriesPresenter (
    private val promotionUseCase: PromotionUseCase
): MvpPresenter<PromotionStoriesView>() {

    /**
     * This runs on every attach, not only the first, so stories are requested again each time.
     */
    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)
        getStories()

    }

    fun getStories() {
        promotionUseCase.getStories(10, 0)
            .saveMainThread()
            .subscribe({
                getView()?.onStoriesReady(it)
            },{
                getView()?.showConnectionError()
            })
    }
}

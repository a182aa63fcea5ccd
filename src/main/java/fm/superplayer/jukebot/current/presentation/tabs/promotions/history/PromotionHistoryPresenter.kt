/*
 * Loads the promotion history each time a view attaches, and again on demand, delivering results
 * to the view through saveMainThread. A failure shows the connection error instead of a list.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.history

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class PromotionHistoryPresenter(
        private val promotionUseCase: PromotionUseCase
) : MvpPresenter<PromotionHistoryView>() {

    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)
        getHistoryPromotions()
    }

    fun getHistoryPromotions() {
        promotionUseCase.getHistory()
                .saveMainThread()
                .subscribe({
                    // A result is dropped if view is null when it arrives.
                    view?.showList(it)
                }, {
                    view?.showConnectionError()
                })
    }

}

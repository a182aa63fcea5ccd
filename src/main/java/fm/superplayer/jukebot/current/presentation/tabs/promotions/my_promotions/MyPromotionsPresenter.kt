/*
 * Loads the user's promotions from PromotionUseCase when a view attaches and again whenever
 * getMyPromotions is called. A successful result goes to showList and any error goes to
 * showConnectionError. Each subscription is handed to the base presenter.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class MyPromotionsPresenter(private val promotionUseCase: PromotionUseCase) : MvpPresenter<MyPromotionView>() {

    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)
        // Loads on every attach, whatever the value of firstStart.
        getMyPromotions()
    }

    fun getMyPromotions() {
        val subscription = promotionUseCase.getMyPromotions()
                .saveMainThread()
                .subscribe({
                    list ->
                    view?.showList(list)
                }, {
                    view?.showConnectionError()
                })
        // Registers the subscription with MvpPresenter so the base class holds it.
        addSubscription(subscription)
    }
}

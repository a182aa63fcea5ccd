/*
 * Loads the promotion sections for the tab. run subscribes to PromotionUseCase through
 * saveMainThread and then either hands the list to the view or shows the section error. onRefresh
 * runs the base refresh and then hides the loading indicator.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.presentation.tabs.SectionPresenter
import fm.superplayer.jukebot.current.presentation.tabs.SectionView
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

import rx.functions.Action1

class PromotionsPresenter(preferencesCache: PreferencesCache,
                          private val promotionUseCase: PromotionUseCase): SectionPresenter(preferencesCache) {

    override fun run() {
        // The safe calls drop the result or the error when no view is attached at that moment.
        promotionUseCase.get().saveMainThread().subscribe(Action1 {
            view?.putSectionList(it)
        }, Action1 { view?.showSectionError() })
    }

    override fun onRefresh() {
        super.onRefresh()
        (view as SectionView?)?.hideLoading()
    }
}

/*
 * Chooses between running the subclass's load and showing offline mode, based on the cached
 * offline flag. run is called on the first attachment, on refresh, and when offline mode is
 * switched off. onError stops loading, then shows either offline mode or a section error.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter

abstract class SectionPresenter(val preferencesCache: PreferencesCache) : MvpPresenter<SectionView>() {

    abstract fun run()

    override fun onViewAttached(firstAttachment: Boolean) {
        super.onViewAttached(firstAttachment)
        if (preferencesCache.offlineModeEnabled) {
            view?.showOffline()
        } else if (firstAttachment) {
            run()
        }
    }

    open fun onRefresh() {
        // In offline mode a refresh only hides loading, and the view keeps its current state.
        if (!preferencesCache.offlineModeEnabled) {
            run()
        } else {
            view?.hideLoading()
        }
    }

    open fun onClickOfflineMode(enabled: Boolean) {
        if (enabled) {
            view?.showOffline()
        } else {
            run()
        }
    }

    fun onError(throwable: Throwable) {
        view?.hideLoading()
        // This is an identity check, so only the OfflineModeException instance itself counts as
        // offline. Any other throwable shows the section error.
        if (throwable === OfflineModeException) {
            view?.showOffline()
        } else {
            view?.showSectionError()
        }
    }
}

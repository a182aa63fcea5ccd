/*
 * Loads a filter by key through FiltersApi and passes either the result or a generic error to the
 * attached FilterPlaylistView.
 */
package fm.superplayer.jukebot.current.presentation.playlists.filters

import fm.superplayer.jukebot.current.domain.workers.api.FiltersApi
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

import rx.functions.Action1

class FilterPlaylistPresenter(private val filtersApi: FiltersApi) :
        MvpPresenter<FilterPlaylistView>() {

    fun getFiltersByKey(key: String) {
        filtersApi.getFilter(key)
                .saveMainThread()
                .subscribe(Action1 {
                    // The safe call skips delivery when no view is attached, so a result that
                    // arrives after detach is dropped.
                    view?.onFilterReady(it)
                }, Action1 {
                    view?.showGenericErrorMessage()
                })
    }

}

/*
 * Fetches a category's playlists through GetCategoriesUseCase and pushes them to the attached
 * view. The last successful result is cached in list. Re-attached views get that cached list
 * instead of triggering a new request.
 */
package fm.superplayer.jukebot.current.presentation.playlists.categories

import fm.superplayer.jukebot.current.domain.usecases.GetCategoriesUseCase
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class CategoryPlaylistsPresenter (
        private val getCategoriesUseCase: GetCategoriesUseCase)
    : MvpPresenter<CategoryPlaylistsView>() {

    var list = ArrayList<Playlist>()

    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)

        // Only a first start fetches. Later attaches replay the cache, which stays empty if no
        // fetch has succeeded yet.
        if (firstStart)
            run()
        else
            view?.putList(list)
    }

    fun onRefresh() = run()

    private fun run() {
        // Requires an attached view whose category and id are non-null, otherwise !! throws here.
        val subscribe = getCategoriesUseCase.getSingle(view!!.category!!.id!!)
                .map { it -> it.playlists }
                .doOnSuccess { it -> list = it!! }
                .saveMainThread()
                .doOnSubscribe { view?.showLoading() }
                .subscribe({_ ->
                    view?.hideLoading()
                    // On success, list already holds the fetched playlists from doOnSuccess.
                    view?.putList(list)},{
                    view?.hideLoading()
                    view?.showGenericErrorMessage()
                })

        addSubscription(subscribe)
    }
}

/*
 * Loads paged search results of one playable type for a PlayableSearchView. onViewAttached has to
 * run first, because it stores the image scale and playlist group type that buildObservable copies
 * into searchInput. buildObservable chooses the SearchApi endpoint from the view's PlayableType,
 * and onLoadMore moves the page offset forward, collects the next page and passes it to the view
 * in a single call.
 */
package fm.superplayer.jukebot.current.presentation.search

import fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.domain.workers.api.SearchApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlayableType
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

import rx.Observable
import rx.Subscription

class PlayableSearchPresenter<T : Playable>(searchUseCase: SaveSearchUseCase,
                                            saveLastResultUseCase: SaveLastResultUseCase,
                                            private val searchApi: SearchApi,
                                            private val appInfoCache: AppInfoCache) : BaseSearchPresenter<T, PlayableSearchView<T>>(searchUseCase, saveLastResultUseCase) {

    /**
     * Used only for the playlist endpoint query and may be null.
     */
    private var type: PlaylistGroupType? = null

    fun onViewAttached(firstAttach: Boolean, type: PlaylistGroupType?) {
        searchInput.imageScale = appInfoCache.deviceImageScale
        this.type = type
        super.onViewAttached(firstAttach)
    }

    fun onLoadMore() {
        // Moves forward by one page size, for example after=20 with first=20 becomes 40.
        searchInput.after += searchInput.first * 1
        val subscription = subscribeLoadMore()
        addSubscription(subscription)
        setCurrentSubscription(subscription)
    }

    private fun subscribeLoadMore(): Subscription {
        // Items are buffered so the view gets one add per page, and only on completion.
        val sublist = arrayListOf<T>()
        return buildObservable(searchInput).saveMainThread().doOnSubscribe {
            view?.showLoadingMoreState()
        }.subscribe(
                { item: T ->
                    sublist.add(item)
                },
                { throwable: Throwable ->
                    searchInput.after -= searchInput.first * 1
                    setViewState(ViewState.ERROR)
                    view?.showLoadMoreErrorState()
                },
                {
                    setViewState(ViewState.POPULATED)
                    view?.add(sublist)
                }
        )
    }

    override fun buildObservable(searchInput: SearchInput): Observable<T> {
        searchInput.type = type
        // A null view also falls to the else branch and throws.
        return when (view?.getViewType()) {
            // The cast to T is unchecked, so a mismatch would surface later where T is used.
            PlayableType.ARTIST -> searchApi.byArtists(searchInput).map { it as T }
            PlayableType.TRACK -> searchApi.byTracks(searchInput).map { it as T }
            PlayableType.ALBUM -> searchApi.byAlbums(searchInput).map { it as T }
            PlayableType.PLAYLIST -> searchApi.byPlaylistsNew(searchInput).map { it as T }
            else -> throw IllegalArgumentException("invalid playlist type for search")
        }
    }
}

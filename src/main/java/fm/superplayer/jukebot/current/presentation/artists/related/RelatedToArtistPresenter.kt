/*
 * Loads artists, albums or playlists related to the view's artist key and hands them to the view.
 * It keeps the last result and an error flag so a reattached view can be restored without a new
 * request. On attach, the view's key is copied into the request input. A first start fetches,
 * while later attaches replay either the error state or the cached list. fetchData picks one of
 * three API streams by the view's dataType, buffers the emitted items, and swaps them into the
 * shared list only when the stream completes.
 */
package fm.superplayer.jukebot.current.presentation.artists.related

import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.GroupPlayable
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.RelatedByArtistInput
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import rx.Observable

class RelatedToArtistPresenter constructor(appInfoCache: AppInfoCache,
                                           private val playApi: PlayApi) : MvpPresenter<RelatedToArtistView>() {

    enum class DataType {
        ARTIST,
        ALBUM,
        PLAYLIST
    }

    /**
     * Set when a fetch fails and cleared when the next fetch subscribes; a reattach without first
     * start reads it to choose between the error screen and the cached list.
     */
    var isViewInErrorState = false

    /**
     * Holds the last fully completed result; a failed fetch leaves the previous items untouched.
     */
    val list = ArrayList<Playable>()

    private val relatedByArtistInput: RelatedByArtistInput = RelatedByArtistInput()

    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)

        // Both keys take the same view artistKey on every attach, and stay null when there is no
        // view or key.
        relatedByArtistInput.toArtistKey = getView()?.artistKey
        relatedByArtistInput.fromArtistKey = getView()?.artistKey

        if (firstStart) {
            fetchData()
        } else {
            if (isViewInErrorState) {
                getView()?.showLoadingErrorState()

            } else {
                getView()?.put(list)
            }
        }
    }

    fun onRefresh() {
        fetchData()
    }

    private fun fetchData() {
        // Items collect here rather than in list, so a stream that errors midway never exposes
        // partial results.
        val sublist = ArrayList<GroupPlayable>()

        // A null dataType, or no attached view, falls through to the same playlist request as
        // PLAYLIST.
        val o: Observable<out GroupPlayable> = when (getView()?.dataType) {
            DataType.ARTIST -> fetchArtistsObservable()

            DataType.ALBUM -> fetchAlbumsObservable()

            DataType.PLAYLIST -> fetchPlaylistsObservable()

            else -> fetchPlaylistsObservable()
        }

        // doOnSubscribe runs before any item arrives, so the error flag is reset and loading is
        // shown for every fetch, refreshes included.
        o.saveMainThread().doOnSubscribe {
            isViewInErrorState = false
            getView()?.showLoadingState()

        }.subscribe(
                { sublist.add(it) },
                {
                    getView()?.showLoadingErrorState()
                    isViewInErrorState = true
                },
                {
                    // Clearing and refilling keeps the same list instance, which put hands to the
                    // view each time.
                    list.clear()
                    list.addAll(sublist)

                    getView()?.put(list)
                }
        )
    }

    private fun fetchAlbumsObservable(): Observable<out Album> = playApi.getAlbumsByArtist(relatedByArtistInput)

    private fun fetchArtistsObservable(): Observable<out Artist> = playApi.getRelatedArtists(relatedByArtistInput)

    private fun fetchPlaylistsObservable(): Observable<out Playlist> = playApi.getRelatedPlaylists(relatedByArtistInput)
}

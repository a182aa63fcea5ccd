/*
 * Builds a list of favorite playlists from the parent account repository, adding downloaded
 * playlists that are not already favorites. getMap and getMapReverse convert between an Account
 * and that list. getApiCall fetches favorites for the account id and merges them with the
 * downloaded-playlist stream. add posts a new favorite, re-reads the list, puts the new playlist
 * last, and then passes the result to update and posts a FavoriteChangeEvent.
 */
package fm.superplayer.jukebot.old.favorites.repository

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.FavoriteChangeEvent
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.service.FavoritesService
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.repository.ChildRepository
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.extension.toPlaylistAppModelList
import fm.superplayer.jukebot.old.extension.toRealmList
import org.greenrobot.eventbus.EventBus
import retrofit2.Retrofit
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

class FavoriteRepository(
    client: Retrofit,
    accountProvider: AccountRepository,
    private val downloadPlaylistProvider: DownloadedPlaylistRepository
) : ChildRepository<List<GenericPlaylist>, Account>(accountProvider) {

    private val service: FavoritesService = client.create(FavoritesService::class.java)

    // Favorites from the account, followed by downloaded playlists that are not already favorites
    override fun getMap(): (Account?) -> List<GenericPlaylist>? = { account ->
        val playlistList = mutableListOf<GenericPlaylist>()
        playlistList.addAll(account?.favoritePlaylistList.orEmpty())
        downloadPlaylistProvider.playlistListObservable.toBlocking().first()?.forEach { downloaded ->
            if (!(account?.favoritePlaylistList?.any { it.key == downloaded.key } ?: false)) {
                // Downloads are matched to favorites by key. For example, favorites A and B with
                // downloads B and C give A, B, C.
                playlistList.add(downloaded)
            }
        }
        playlistList
    }

    override fun getMapReverse(): (List<GenericPlaylist>?) -> Account = { list ->
        Account(
            favoritePlaylistList = list?.toRealmList()
        )
    }

    override fun isValid(): (List<GenericPlaylist>?) -> Boolean = { it != null }
    /**
     * A null list counts as not empty here. Only a non-null list with no items returns true.
     */
    override fun isEmpty(): (List<GenericPlaylist>?) -> Boolean = { it?.isEmpty() == true }
    /**
     * Because of mergeWith, subscribers receive the converted API list and each downloaded-list
     * emission as separate items. They are not combined into one list.
     */
    override fun getApiCall(): (Account?) -> Observable<List<GenericPlaylist>?> = { account ->
        service.getFavorites(account?.id)
            .map { response ->
                response?.toPlaylistAppModelList()
            }
            .mergeWith(downloadPlaylistProvider.playlistListObservable)
    }


    fun add(playlist: GenericPlaylist?, scheduler: Scheduler = AndroidSchedulers.mainThread(), onError: (() -> Unit)) {
        // The order matters. First the account id is read from the parent, then the favorite is
        // added on the server, and only after that does get() re-read the list.
        val add = parentRepository
            .get()
            .map { it?.id }
            .flatMap { service.addFavorite(it, playlist?.id, "") }
            .flatMap { get() }
            .map { list ->
                list?.filter { it.key != null && it.key != playlist?.key }
            }
            .map { it?.toMutableList() }
            .doOnNext { list ->
                if (playlist != null) {
                    // Entries with a null key or the same key as the new playlist were filtered
                    // out above. So the new playlist appears once, at the end.
                    list?.add(playlist)
                }
            }
            .observeOn(scheduler)

        // The chain runs through subscribeOnIo, and results are delivered on the given scheduler,
        // which is the main thread by default. Any error calls onError.
        add.subscribeOnIo().subscribeOnce({ result ->
            if (result != null) {
                // A null result skips both update and the change event.
                update(result)
                EventBus.getDefault().post(FavoriteChangeEvent())
            }
        },{onError()})

    }
}

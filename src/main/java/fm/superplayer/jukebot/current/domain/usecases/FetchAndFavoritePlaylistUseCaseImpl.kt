/*
 * Fetches a playlist by key, then adds it through FavoritesUseCase. The result fails if the fetch
 * fails, and otherwise follows the outcome of the add.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Completable

class FetchAndFavoritePlaylistUseCaseImpl(private val playlistUSeCase: GetPlaylistUseCase,
                                          private val favoritesUseCase: FavoritesUseCase) : FetchAndFavoritePlaylistUseCase {

    override fun favoritePlaylist(key: String): Completable = playlistUSeCase.get(key).flatMapCompletable {
        favoritesUseCase.add(it)
    }
}

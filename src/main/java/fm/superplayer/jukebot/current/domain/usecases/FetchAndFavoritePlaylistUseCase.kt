/*
 * Contract for fetching a playlist by key and adding it to favorites.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Completable

interface FetchAndFavoritePlaylistUseCase {
    fun favoritePlaylist(key: String): Completable
}

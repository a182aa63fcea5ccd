/*
 * Contract for fetching a playlist by key and then downloading it.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Completable

interface FetchAndDownloadPlaylistUseCase {
    fun downloadPlaylist(key: String): Completable
}

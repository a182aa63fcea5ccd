/*
 * Fetches a playlist by key through GetPlaylistUseCase, converts it with toGenericPlaylist, and
 * starts DownloadService, using the activity as context.
 */
package fm.superplayer.jukebot.current.domain.usecases

import androidx.appcompat.app.AppCompatActivity
import fm.superplayer.jukebot.current.utils.extensions.toGenericPlaylist
import fm.superplayer.jukebot.old.jukebot.service.DownloadService
import rx.Completable

class FetchAndDownloadPlaylistUseCaseImpl(private val playlistUSeCase: GetPlaylistUseCase,
                                          private val activity: AppCompatActivity) : FetchAndDownloadPlaylistUseCase {

    override fun downloadPlaylist(key: String): Completable = playlistUSeCase.get(key).flatMapCompletable {
        DownloadService.download(activity, it.toGenericPlaylist())
        // Completes as soon as DownloadService.download returns, without waiting for the download
        // itself to finish.
        Completable.complete()
    }
}

/*
 * Collects download progress per id and reports completion or errors through a stream of progress
 * lists.
 */
package fm.superplayer.jukebot.current.domain.workers.download

import fm.superplayer.jukebot.current.infra.download.DownloadProgressListenerImpl

import rx.Observable

interface DownloadProgressListener {

    /**
     * Emits whole lists, not single updates, so each emission is the full set of DownloadProgress
     * entries.
     */
    fun getDownloadList(): Observable<List<DownloadProgressListenerImpl.DownloadProgress>>

    fun update(id: String, progress: Int)

    fun onComplete()

    fun onError(error: Throwable)
}

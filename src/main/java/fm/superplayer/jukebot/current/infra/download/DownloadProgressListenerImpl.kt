/*
 * Tracks download progress for each playlist and sends the whole list to subscribers after every
 * update. An error or completion ends the current subject and replaces it, so later updates go to
 * a new stream that must be fetched again through getDownloadList.
 */
package fm.superplayer.jukebot.current.infra.download

import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.model.DownloadStatus
import rx.Observable
import rx.subjects.PublishSubject

class DownloadProgressListenerImpl : DownloadProgressListener {

    /**
     * This list is never cleared, so entries outlive each subject that gets replaced.
     */
    private var downloadListSource: MutableList<DownloadProgress> = ArrayList()
    private var downloadList: PublishSubject<List<DownloadProgress>> = PublishSubject.create()

    override fun getDownloadList(): Observable<List<DownloadProgress>> = downloadList.asObservable()

    override fun update(playlistKey: String, progress: Int) {
        val filteredDownload = downloadListSource.filter { it.playlistKey == playlistKey }

        if (filteredDownload.isNotEmpty()) {
            val download = filteredDownload.first()
            download.progress = progress
        } else {
            // The first update for a key only registers it with STARTED progress; the progress
            // passed in is applied from the next call onward.
            downloadListSource.add(DownloadProgress(playlistKey, DownloadStatus.STARTED.progress))
        }

        // The backing list itself is emitted, not a copy.
        downloadList.onNext(downloadListSource)
    }

    override fun onError(e: Throwable) {
        downloadList.onError(e)
        downloadList = PublishSubject.create()
    }

    override fun onComplete() {
        // A completed subject takes no more updates, so the next download gets a fresh one.
        downloadList.onCompleted()
        downloadList = PublishSubject.create()
    }

    class DownloadProgress(val playlistKey: String, var progress: Int)
}

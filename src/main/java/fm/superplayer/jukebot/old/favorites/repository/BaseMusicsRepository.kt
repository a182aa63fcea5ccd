/*
 * Keeps a per-account track list in step with a server. Subclasses supply the add and remove API
 * calls. Each operation takes the account id from the parent repository, runs the call on the IO
 * scheduler, then rebuilds the list from get() and stores it with update. API errors become null,
 * so a failed call runs the optional callback instead of updating.
 */
package fm.superplayer.jukebot.old.favorites.repository

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.LovedHatedTrackBody
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.core.repository.ChildRepository
import okhttp3.ResponseBody
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

abstract class BaseMusicsRepository(accountProvider: AccountRepository) : ChildRepository<List<Track>, Account>(accountProvider) {

    abstract val addApiCall: (String?, LovedHatedTrackBody) -> Observable<ResponseBody>
    abstract val removeApiCall: (String?, String?) -> Observable<ResponseBody>

    override fun isValid(): (List<Track>?) -> Boolean = { it != null }
    /**
     * A non-null list with no tracks is both valid and empty; a null list is neither.
     */
    override fun isEmpty(): (List<Track>?) -> Boolean = { it != null && it.size == 0 }

    fun add(track: Track, playlist: GenericPlaylist?,
            scheduler: Scheduler = AndroidSchedulers.mainThread(),
            function: (() -> (Unit))? = null) {

        // A missing account (null id, e.g. a repository built before the account existed) starts the
        // parent's sync; the call waits for the account that sync brings.
        val observable = parentRepository.get()
                .map { it?.id }
                .filter { it != null }
                .flatMap { addApiCall(it, LovedHatedTrackBody(track.trackKey, playlist?.id)).subscribeOnIo() }
                .onErrorReturn { null }
                .flatMap {
                    // A null list becomes empty. The track is filtered out by key before being
                    // appended, so adding a track already present moves it to the end instead of
                    // duplicating it. Entries with null keys are also dropped.
                    if (it != null) get()
                            .map { it ?: arrayListOf() }
                            .map { it?.filter { it.trackKey != null && it.trackKey != track.trackKey } }
                            .map { it?.toMutableList() }
                            .doOnNext { it?.add(track) }
                    else null
                }
                .observeOn(scheduler)

        observable.subscribeOnce(
                //On success
                {
                    // A null result skips update and runs the callback; when a list arrives, the
                    // callback is not run.
                    it?.let { update(it) } ?: function?.invoke()
                },
                //On error
                { function?.invoke() })
    }

    fun remove(track: Track,
               scheduler: Scheduler = AndroidSchedulers.mainThread(),
               function: (() -> (Unit))? = null) {

        val observable = parentRepository.get()
                .map { it?.id }
                .filter { it != null }
                .flatMap { removeApiCall(it, track.trackKey).subscribeOnIo() }
                .onErrorReturn { null }
                .flatMap {
                    // Keys [a, null, b] minus b leave [a], since null-key entries are filtered
                    // too.
                    if (it != null) get().map { it?.filter { (it.trackKey != null) && (it.trackKey != track.trackKey) } }
                    else {
                        function?.invoke()
                        null
                    }
                }
                .observeOn(scheduler)

        observable.subscribeOnce(
                //On success
                {
                    it?.let { update(it) } ?: function?.invoke()
                },
                //On error
                { function?.invoke() })

    }

    /**
     * Any track with an equal key gives true; a null list gives false.
     */
    fun contains(trackKey: String?): Observable<Boolean> =
            get().map { it?.firstOrNull { it.trackKey == trackKey } != null }


}

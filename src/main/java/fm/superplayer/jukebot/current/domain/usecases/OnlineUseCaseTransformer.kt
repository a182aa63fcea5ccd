/*
 * Gates an Observable chain on offline mode: when preferencesCache reports offline mode, the
 * upstream is replaced by an OfflineModeException error; otherwise it passes through unchanged.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.exceptions.OfflineModeException
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache

import rx.Observable

class OnlineUseCaseTransformer<T>(val preferencesCache: PreferencesCache) : Observable.Transformer<T, T> {
    /**
     * The flag is read when compose applies the transformer, not at subscription.
     */
    override fun call(observable: Observable<T>?): Observable<T> {
        return if (preferencesCache.offlineModeEnabled) {
            Observable.error(OfflineModeException)
        } else {
            observable!!
        }
    }
}

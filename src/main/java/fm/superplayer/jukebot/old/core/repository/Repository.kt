/*
 * Contract for a source that emits a possibly null value and accepts updates.
 */
package fm.superplayer.jukebot.old.core.repository

import rx.Observable

interface Repository<T> {
    fun get() : Observable<T?>
    fun update(value: T)
}

/*
 * Declares a cache of one value of type T that is read through an Observable and written by set or
 * update.
 */
package fm.superplayer.jukebot.old.core.cache

import rx.Observable

interface Cache <T> {

    fun get(): Observable<T>

    fun set(obj: T)

    fun update(obj: T, savedObjectCallback: ((T) -> Unit)?)
}

/*
 * Scheduling helpers: work subscribes on the IO pool and results arrive on the Android main
 * thread, and saveMainThread applies both.
 */
package fm.superplayer.jukebot.current.utils.extensions

import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun Completable.subscribeOnIo() = this.subscribeOn(Schedulers.io())

fun Completable.observeOnMainThread() = this.observeOn(AndroidSchedulers.mainThread())

fun Completable.saveMainThread() = this.subscribeOnIo().observeOnMainThread()

/*
 * Mirrors the Observable thread helpers for Single: saveMainThread subscribes on the IO scheduler
 * and delivers on the Android main thread.
 */
package fm.superplayer.jukebot.current.utils.extensions

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <R> Single<R>.subscribeOnIo(): Single<R> = subscribeOn(Schedulers.io())

fun <R> Single<R>.observeOnMainThread(): Single<R> = observeOn(AndroidSchedulers.mainThread())

fun <R> Single<R>.saveMainThread(): Single<R> = subscribeOnIo().observeOnMainThread()

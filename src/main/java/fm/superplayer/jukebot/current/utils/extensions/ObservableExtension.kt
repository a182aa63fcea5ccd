/*
 * Adds RxJava 1 operators to Observable for scheduler switching, null filtering, list collection
 * and GraphQL unwrapping; saveMainThread does the subscription work on the IO scheduler and
 * delivers items on the Android main thread.
 */
package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.current.infra.api.graphql.GraphQlException
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun <R> Observable<R>.saveMainThread(): Observable<R> =
  subscribeOnIo().observeOnMainThread()

fun <T> Observable<T>.observeOnMainThread(): Observable<T> =
  observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeOnIo(): Observable<T> =
  subscribeOn(Schedulers.io())

fun <T> Observable<T>.filterNotNull(): Observable<T & Any> = filter { it != null }.map { it!! }

fun <T> Observable<T>.observeOnIo(): Observable<T> =
  observeOn(Schedulers.io())

/**
 * A list from toList that is already an ArrayList is passed on as is; any other list is copied
 * into a new one.
 */
fun <T> Observable<T>.toArrayList(): Observable<ArrayList<T>> =
  toList().map { it as? ArrayList<T> ?: ArrayList(it) }

/**
 * Maps the [Observable] values passed throughout the RxJava Chain into its inner values.
 */
fun <T : Any> Observable<Response<T>>.mapGraphQlError(): Observable<T> = flatMap {
  when {
    // A non-null errors value turns the item into an error even when data is also present.
    it.errors != null -> Observable.error<T>(GraphQlException(it.errors!!))
    else -> Observable.just(it.data!!)
  }
}

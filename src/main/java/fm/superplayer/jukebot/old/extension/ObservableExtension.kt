/*
 * Extension functions for RxJava 1 observables that unwrap `Wrapper` values, delay items
 * conditionally, and turn HTTP failures into `APIError` code and message pairs for error handlers.
 * `onAPIErrorResumeNull` builds on `onAPIErrorResumeNext`, which relies on the private
 * `toAPIError` conversion.
 */
package fm.superplayer.jukebot.old.extension

import com.google.gson.Gson
import fm.superplayer.jukebot.old.api.model.Wrapper
import fm.superplayer.jukebot.old.core.model.APIError
import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import java.util.concurrent.TimeUnit

fun <T, W : Wrapper<T>> Observable<out W?>.mapWrapperToObject(): Observable<T?> =
        map { it?.get() }

/**
 * The debounce selector holds an item for `delay` only when `condition` is true, and a newer item
 * arriving first drops it; other items get an immediate `just(0L)` and pass almost at once.
 */
fun <T> Observable<T>.debounceIf(condition: (T) -> Boolean, delay: Long, unit: TimeUnit): Observable<T> =
        debounce { if (condition(it)) Observable.timer(delay, unit) else Observable.just(0L) }

/**
 * A false is emitted only if no new value follows within `delay`, so false then true inside the
 * window emits just true.
 */
fun Observable<Boolean>.debounceIfFalse(delay: Long, unit: TimeUnit): Observable<Boolean> =
        this.debounceIf({ x -> !x }, delay, unit)

/**
 * A 404 maps to a fixed `APIError`; other HTTP errors parse the error body JSON with Gson; a null
 * throwable, a non-HTTP error, a missing body or bad JSON gives null.
 */
private fun Throwable?.toAPIError(): APIError? {
    if (this == null)
        return null
    else if (this is HttpException) {
        if (this.code() == 404)
            return APIError(code = "404", message = "Not Found")
        else {
            val jsonError = this.response()?.errorBody()?.string()
            if (jsonError != null)
                return try { Gson().fromJson(jsonError, APIError::class.java) } catch (ex: Exception) { null }
        }
    }
    return null
}

/**
 * If the error cannot be converted, the handler gets null code and message plus the original
 * throwable.
 */
fun <T> Observable<T>.onAPIErrorResumeNext(errorHandler: (code: String?, message: String?, exception: Throwable) -> Observable<T>): Observable<T> =
        onErrorResumeNext {
            val apiError = it.toAPIError()
            errorHandler(apiError?.code, apiError?.message, it)
        }

fun <T> Observable<T>.onAPIErrorResumeNull(errorHandler: (code: String?, message: String?, exception: Throwable) -> Unit): Observable<T> =
        onAPIErrorResumeNext { code, message, exception ->
            errorHandler(code, message, exception)
            // After the handler runs, the stream emits a single null instead of the error.
            Observable.just(null as T)
        }

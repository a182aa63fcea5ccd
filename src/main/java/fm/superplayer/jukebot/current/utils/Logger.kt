/*
 * Writes error messages and optional throwables to the Android log under one fixed tag.
 */
package fm.superplayer.jukebot.current.utils

import android.util.Log

fun logE(message: String? = null, throwable: Throwable? = null) {
    Log.e("Superplayer###", message, throwable)
}

fun logD(message: String?) {
}

/*
 * Keeps a first-open flag in the app's named preferences file, reading true until it is set.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.app.Application

var Application.firstOpen: Boolean
    get() = getSharedPreferences(this).getBoolean(FIRST_OPEN_KEY, true)
    set(value) {
        getSharedPreferences(this).apply { putBoolean(FIRST_OPEN_KEY, value) }
    }

val FIRST_OPEN_KEY: String
    get() = "FIRST_OPEN_KEY"

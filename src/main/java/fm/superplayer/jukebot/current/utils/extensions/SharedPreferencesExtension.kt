package fm.superplayer.jukebot.current.utils.extensions

import android.content.SharedPreferences

/**
 * Performs an `apply` of a [SharedPreferences.Editor] chain without the
 * need to call [SharedPreferences.Editor.apply] manually each time.
 */
fun SharedPreferences.apply(function: SharedPreferences.Editor.() -> Unit) {
  // The inner apply is Kotlin's scope function running the edits. The outer one is Editor.apply,
  // which commits to disk asynchronously.
  edit().apply(function).apply()
}

/*
 * Applies a configured span over the first occurrence of a target substring.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.text.SpannableString

fun SpannableString.spanWith(
  target: String,
  apply: SpannableBuilder.() -> Unit
): Unit =
  SpannableBuilder().also(apply).run {
    val start = this@spanWith.indexOf(target)
    // For "Hi Bob" and target "Bob", start is 3 and end is 6.
    val end = start + target.length
    this@spanWith.setSpan(
      what,
      start,
      end,
      flags
    )
  }

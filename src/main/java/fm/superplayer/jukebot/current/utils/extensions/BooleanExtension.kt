/*
 * Maps a boolean to a View visibility constant or to one of two given ints; for example, false
 * gives GONE or INVISIBLE.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

fun visibleOrGone(visible: Boolean) = if (visible) VISIBLE else GONE
fun visibleOrInvisible(visible: Boolean) = if (visible) VISIBLE else INVISIBLE
fun Boolean.toInt(ifTrue: Int, ifFalse: Int) = if (this) ifTrue else ifFalse

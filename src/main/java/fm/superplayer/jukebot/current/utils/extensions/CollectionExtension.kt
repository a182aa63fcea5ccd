/*
 * Shuffles the receiver in place and returns that same list, not a copy.
 */
package fm.superplayer.jukebot.current.utils.extensions

import java.util.Collections

fun <T> List<T>.shuffle(): List<T> {
    Collections.shuffle(this)
    return this
}

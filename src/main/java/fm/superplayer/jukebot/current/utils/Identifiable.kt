/*
 * Exposes one read-only key, and `out T` lets `Identifiable<Sub>` stand for `Identifiable<Super>`.
 */
package fm.superplayer.jukebot.current.utils

interface Identifiable<out T> {
    val key: T
}

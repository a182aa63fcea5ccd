/*
 * Covariant interface that yields one value of type T through get.
 */
package fm.superplayer.jukebot.current.model

interface Wrapper<out T> {
    fun get(): T
}

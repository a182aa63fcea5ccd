/*
 * Declares a generic callback that receives a single item of type T.
 */
package fm.superplayer.jukebot.current.utils

interface ClickHandler<T> {

    fun onClick(item: T)

}

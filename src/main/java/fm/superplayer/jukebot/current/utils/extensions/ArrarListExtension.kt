/*
 * List helpers for converting to ArrayList, mapping tracks into a Realm list of the stored Track
 * type, and mapping while keeping ArrayList.
 */
package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.current.model.Track
import io.realm.RealmList

/**
 * When the receiver already is an ArrayList it is returned itself, so edits to the result reach
 * the original; any other list is copied.
 */
fun <T> List<T>.toArrayList() = this as? ArrayList<T> ?: ArrayList(this)

fun List<Track>.mapToRealmTracks(): RealmList<fm.superplayer.jukebot.old.core.model.Track> {
    val list = RealmList<fm.superplayer.jukebot.old.core.model.Track>()
    forEach { list.add(it.mapToRealmTrack()) }
    return list
}

fun <T, R> ArrayList<T>.mapArrayList(transform: (T) -> R): ArrayList<R> {
    val newList = ArrayList<R>(size)
    forEach { newList.add(transform(it)) }
    return newList
}

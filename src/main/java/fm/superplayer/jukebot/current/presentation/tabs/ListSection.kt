/*
 * Base for list sections: obj starts as list but can be reassigned separately.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import java.util.ArrayList

abstract class ListSection<T>(var list: ArrayList<T>) : Section<ArrayList<T>> {

    open var obj: ArrayList<T> = list
}

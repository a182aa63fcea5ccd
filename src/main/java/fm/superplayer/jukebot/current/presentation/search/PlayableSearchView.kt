/*
 * Defines what a typed search list view offers beyond SearchableTabView: appending a page, a
 * load-more error state and its PlayableType.
 */
package fm.superplayer.jukebot.current.presentation.search

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlayableType

interface PlayableSearchView<T : Playable> : SearchableTabView<T> {
    fun showLoadMoreErrorState()
    fun add(items: ArrayList<T>)
    fun getViewType(): PlayableType
}

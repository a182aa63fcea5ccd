/*
 * Display contract for a search tab: state switches for initial, loading, error, not-found and
 * none, plus put and swap for result lists.
 */
package fm.superplayer.jukebot.current.presentation.search

interface SearchableTabView<T> {
    fun showInitialState()
    fun showSearchErrorState()
    fun showFirstLoadingState()
    fun showLoadingMoreState()
    fun showLoadingAgainState()
    fun showSearchNotFoundMessage()
    fun put(items: ArrayList<T>)
    fun swap(items: ArrayList<T>)
    fun showNoneState()
}

/*
 * Drives a searchable tab by turning query text from tab selection, typing, submit or a timer into
 * a run of the subclass's search observable, then showing loading, results, not-found, error or
 * initial states on the attached view. Methods share three pieces of state: the query and offset
 * in searchInput, the shown results in list, and the last ViewState, which is replayed on reattach
 * or tab reselect. Each new search unsubscribes the one before it, so only the latest query
 * updates the view. Queries are saved on scroll, on item click and after searches longer than
 * three characters, and clicked items are saved too.
 */
package fm.superplayer.jukebot.current.presentation.search

import fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import rx.Observable
import rx.Subscription

/**
 * Base search presenter
 */

abstract class BaseSearchPresenter<T : Any, V : SearchableTabView<T>>(private val searchUseCase: SaveSearchUseCase,
                                                                      private val saveLastResultUseCase: SaveLastResultUseCase)
    : MvpPresenter<V>() {
    /**
     * Kept so the next search can cancel it; it is also registered through addSubscription.
     */
    private var currentSubscription: Subscription? = null

    val searchInput: SearchInput = SearchInput()

    /**
     * Results now on screen; a completed search either fills this list in place or replaces it
     * with that search's own list.
     */
    var list: ArrayList<T> = arrayListOf()

    /**
     * Last state shown, replayed by restoreViewState when nothing new is searched.
     */
    private var viewState: ViewState = ViewState.INITIAL

    abstract fun buildObservable(searchInput: SearchInput): Observable<T>

    fun setCurrentSubscription(currentSubscription: Subscription?) {
        this.currentSubscription = currentSubscription
    }

    fun setViewState(viewState: ViewState) {
        this.viewState = viewState
    }

    override fun onViewAttached(initial: Boolean) {
        super.onViewAttached(initial)
        // Cached results win over the initial flag, so a reattached view gets its items back
        // through put.
        if (!list.isEmpty()) {
            viewState = ViewState.POPULATED
            view?.put(list)
        } else if (initial) {
            viewState = ViewState.INITIAL

            view?.showInitialState()
        } else {
            restoreViewState()
        }
    }


    /**
     * Represents the current view state, which is restored when the user switches
     * between tabs and back.
     */
    enum class ViewState {
        NONE, INITIAL, NOT_FOUND, ERROR, POPULATED
    }

    fun onSelectTab(currentQuery: String?) {
        // A changed query starts a search; the same query, for example reselecting a tab already
        // showing "rock", only replays the last state.
        if (currentQuery != searchInput.query) {
            onChangeQueryText(currentQuery)
        } else {
            // Only a non-null blank query resets to the initial state; null falls through to
            // restoreViewState.
            if (currentQuery != null && currentQuery.isNullOrBlank()) {
                viewState = ViewState.INITIAL

                view?.showInitialState()
            } else {
                restoreViewState()
            }
        }
    }


    private fun onChangeQueryText(text: String?) {

        // Null or blank text never clears searchInput.query, so an earlier query's state can still
        // be restored below.
        if (text != null && !text.isNullOrBlank()) {
            if (list.isEmpty()) {
                view?.showFirstLoadingState()
            }
            currentSubscription?.unsubscribe()
            searchInput.query = text
            // The offset goes back to 0 so a new query starts from the first results.
            searchInput.after = 0
            val subscription = subscribeSwap()
            addSubscription(subscription)
            currentSubscription = subscription
        } else {
            if (!searchInput.query.isNullOrBlank()) {
                restoreViewState()
            } else {
                viewState = ViewState.INITIAL
                view?.showInitialState()
            }
        }
    }


    fun onSubmitQuery(text: String) {

        if (!text.isNullOrBlank()) {
            onSearchByTimer(text)
        } else {
            viewState = ViewState.INITIAL
            view?.showInitialState()
        }
    }

    fun onSearchByTimer(text: String) {

        if (!text.isNullOrBlank()) {
            currentSubscription?.unsubscribe()
            searchInput.query = text
            searchInput.after = 0
            val subscription = subscribeSwap()
            addSubscription(subscription)
            currentSubscription = subscription
        } else {
            viewState = ViewState.INITIAL
            view?.showInitialState()
        }
    }

    fun onScroll(text: String?) {
        text?.apply { saveSearch(text) }
    }

    open fun onClick(item: Playable) {
        searchInput.query?.apply { saveSearch(this) }
        // Failures of the save are dropped by the empty error handler.
        saveLastResultUseCase.save(item).subscribeOnIo().subscribe({ },
                { throwable ->
                    //todo exception handling
                })
    }

    private fun saveSearch(query: String) {
        searchUseCase.save(query).subscribeOnIo().subscribe({ },
                { throwable ->
                    //todo exception handling
                })
    }


    private fun subscribeSwap(): Subscription {
        // results of this search are collected here and published on completion
        val sublist = ArrayList<T>()
        // Results arrive on the main thread; on subscribe, an empty list shows the first-loading
        // state and a non-empty one shows the loading-again state.
        return buildObservable(searchInput).saveMainThread()
                .doOnSubscribe {
                    if (list.isEmpty()) {
                        view?.showFirstLoadingState()
                    } else {
                        view?.showLoadingAgainState()
                    }
                }.subscribe({ sublist.add(it) },
                        { throwable ->
                            list.clear()
                            // On error the shown results are dropped, so a later reattach cannot
                            // put stale items.
                            setViewState(ViewState.ERROR)
                            view?.showSearchErrorState()
                        }, {
                    val query = searchInput.query
                    // Only queries longer than three characters are saved: "rock" is saved, "pop"
                    // is not.
                    if (query != null && query.length > 3) {
                        saveSearch(query)
                    }
                    if (sublist.isEmpty()) {
                        list.clear()
                        setViewState(ViewState.NOT_FOUND)
                        view?.showSearchNotFoundMessage()
                    } else {
                        // The first results go into the existing list through put; later ones
                        // replace the list reference with sublist and use swap.
                        if (list.isEmpty()) {
                            list.addAll(sublist)
                            setViewState(ViewState.POPULATED)
                            view?.put(list)
                        } else {
                            list = sublist
                            setViewState(ViewState.POPULATED)
                            view?.swap(list)
                        }
                    }
                })
    }

    private fun restoreViewState() {

        when (viewState) {
            ViewState.INITIAL -> {
                view?.showInitialState()
            }
            ViewState.ERROR -> {
                view?.showSearchErrorState()
            }
            ViewState.NOT_FOUND -> {
                view?.showSearchNotFoundMessage()
            }
            // No call is needed because the view still holds the items it was given.
            ViewState.POPULATED -> {
                //nothing
            }
            ViewState.NONE -> {
                view?.showNoneState()
            }
        }

    }

}

/*
 * A search screen base that connects the toolbar SearchView to the subclass's search(query,
 * saveHistory) and switches between an initial-state fragment in the above-tabs container and the
 * result content below it. A query reaches search in two ways: the keyboard search action runs it
 * at once with saveHistory false, and typing runs it with the default after a 900 ms pause. Both
 * paths record lastQuery, which also filters repeated text and survives recreation through the
 * saved-state bundle. onCreate calls assignAbstractVars before openInitialState reads
 * saveSearchUseCase. onCreateOptionsMenu must run before either search path exists, since both
 * need the SearchView it finds.
 */
package fm.superplayer.jukebot.current.presentation.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase
import fm.superplayer.jukebot.current.model.SearchButtonTapEvent
import fm.superplayer.jukebot.current.model.SearchCancelTapEvent
import fm.superplayer.jukebot.current.model.SearchHistoryTapEvent
import fm.superplayer.jukebot.current.model.SearchStartTypingEvent
import fm.superplayer.jukebot.current.presentation.search.initial.InitialStateFragment
import fm.superplayer.jukebot.current.presentation.search.top.TopSearchFragment
import fm.superplayer.jukebot.current.presentation.search.top.TopType
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.current.utils.extensions.showKeyboard
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.find
import org.jetbrains.anko.searchManager
import rx.Subscription
import java.util.concurrent.TimeUnit

/**
 * Base class for search activities
 */
abstract class BaseSearchActivity : NowPlayingActivity(),
    InitialStateFragment.InitialStateHost,
    TopSearchFragment.TabHost,
    BaseSearchFragment.SearchProvider {

    /**
     * The SearchView's inner text field, looked up by search_src_text in onCreateOptionsMenu; null
     * until the menu is built.
     */
    protected var searchAutoComplete: AutoCompleteTextView? = null
        private set
    protected var searchMenuItem: MenuItem? = null
        private set

    private var searchView: SearchView? = null
    /**
     * The typing pipeline from setupSearchByTimer; it is replaced on each setup and unsubscribed
     * on the keyboard search action and in onDestroy.
     */
    private var searchSubscription: Subscription? = null
    abstract val saveSearchUseCase: SaveSearchUseCase

    private val aboveTabsView by lazy {
        find<FrameLayout>(R.id.above_tabs_container)
    }

    abstract val scrollContentView: View

    /**
     * Built on first access, so scrollContentView must be ready by then.
     */
    override val mainComponents: Array<View> by lazy {
        arrayOf(scrollContentView, aboveTabsView)
    }

    /**
     * The last text passed to search; the typing stream drops text equal to it, and
     * onCreateOptionsMenu puts it back into the field after recreation.
     */
    private var lastQuery = ""

    /**
     * Expanding opens the history-only initial state. Under the MenuItem contract, a collapse
     * listener that returns false keeps the item expanded, so collapse is allowed only while the
     * results fragment is a TopSearchFragment.
     */
    private val actionViewListener = object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            openInitialState(true)
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean = onBackButtonClickedWhileExpanded()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        assignAbstractVars()

        // On recreation the fragment manager restores fragments itself, so the initial state is
        // opened only on a first start.
        if (savedInstanceState == null) {
            openInitialState()
        }

        setToolbar(find<Toolbar>(R.id.toolbar))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search, menu)

        // Configure the search info and add any event listeners
        searchMenuItem = menu?.findItem(R.id.action_search)

        searchView = searchMenuItem?.actionView as SearchView

        searchView?.isIconified = true
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        // The listener is attached on a later main-thread pass, so the expandActionView calls
        // further down in this method do not trigger openInitialState through it.
        searchView?.post({
            searchMenuItem?.setOnActionExpandListener(actionViewListener)
        })

        searchAutoComplete = searchView?.find(R.id.search_src_text)
        searchAutoComplete?.setHintTextColor(ContextCompat.getColor(this, R.color.gray_5))

        toolbar.setOnClickListener({
            searchMenuItem?.expandActionView()
        })

        // Restores a non-empty saved query; setQuery with submit false does not fire the keyboard
        // search action.
        if (lastQuery.isNotBlank() || lastQuery.isNotEmpty()) {
            searchMenuItem?.expandActionView()
            searchView?.setQuery(lastQuery, false)
        }

        // Both setups need searchView and searchAutoComplete, so they must come after the lookups
        // above.
        setupSearchByClick()
        setupSearchByTimer()

        searchMenuItem?.expandActionView()

        return true
    }

    abstract fun assignAbstractVars()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // If the field holds non-blank text, a cancel event is posted and the field is cleared
        // after the back press.
        if (id == android.R.id.home) {
            onBackPressed()

            searchAutoComplete?.let {
                if (!it.getString().isNullOrBlank()) {
                    EventBus.getDefault().post(SearchCancelTapEvent())
                    it.setText("")
                }
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(LAST_QUERY_KEY, lastQuery)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The elvis falls back to an empty query if the stored value comes back null.
        lastQuery = savedInstanceState.getString(LAST_QUERY_KEY, "") ?: ""
    }

    private fun onBackButtonClickedWhileExpanded(): Boolean {
        // In this branch collapse goes ahead and the initial state reopens over the results.
        // Otherwise the tab switches to TOP and collapse is refused.
        if (currentFragment is TopSearchFragment) {
            openInitialState(false)
            return true
        }

        changeTabs(TopType.TOP)
        return false
    }

    abstract fun search(query: String, saveHistory: Boolean = true)

    abstract fun showResultNoneState()
    override fun onLoadData(reload: Boolean) {
        hideKeyboard()
    }

    /**
     * Nothing is shown when there is no history, and errors are ignored. An existing fragment is
     * switched only when the mode differs: false→true reloads history, true→false reloads all, and
     * equal modes leave it as is. canChangeFragments is checked again because the answer arrives
     * asynchronously.
     */
    private fun openInitialState(historyOnly: Boolean = false) {
        saveSearchUseCase.hasHistory().saveMainThread()
            .subscribe({ hasHistory ->
                if (!canChangeFragments()) return@subscribe

                if (hasHistory) {
                    var initialState = fragmentManager.findFragmentByTag(INITIAL_TAG) as InitialStateFragment?

                    if (initialState == null) {
                        initialState = InitialStateFragment()
                        initialState.historyOnly = historyOnly
                        replaceSearchFragment(initialState, INITIAL_TAG)
                    } else if (historyOnly && initialState.historyOnly != historyOnly) {
                        initialState.historyOnly = true
                        initialState.loadHistory()
                    } else if (historyOnly != initialState.historyOnly) {
                        initialState.historyOnly = false
                        initialState.loadAll()
                    }
                }
            }, {})
    }

    fun replaceSearchFragment(fragment: InitialStateFragment, tag: String?) {
        if (!canChangeFragments()) return

        // Zero scroll flags pin the toolbar while the initial state covers the content.
        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0

        fragmentManager.beginTransaction()
            .replace(R.id.above_tabs_container, fragment, tag)
            .commit()

        aboveTabsView.visibility = View.VISIBLE
    }

    override fun removeSearchFragment() {
        removeSearchFragment(false)
    }

    /**
     * Returns with no effect if no initial fragment is attached. Scroll flags are restored even
     * when fragments can't change. showResultNoneState runs before the removal commits.
     */
    fun removeSearchFragment(showResultNoneState: Boolean) {
        val fragment = fragmentManager.findFragmentByTag(INITIAL_TAG) ?: return

        val toolbarParams = toolbar.layoutParams as AppBarLayout.LayoutParams
        toolbarParams.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS

        if (canChangeFragments()) {

            if (showResultNoneState) showResultNoneState()
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    private fun setupSearchByClick() {
        searchAutoComplete?.setOnEditorActionListener { _, actionId, _ ->
            var handled = false

            val text = searchAutoComplete!!.text

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val query = text.toString()

                EventBus.getDefault().post(SearchButtonTapEvent(query))

                // Cancels any pending debounced text so the same query isn't searched a second
                // time.
                searchSubscription?.unsubscribe()

                removeSearchFragment(true)

                search(query, false)

                lastQuery = query

                // Restarts the typing stream with onOpen false, so no start-typing event, focus
                // request or keyboard.
                setupSearchByTimer(false)

                hideKeyboard()
                handled = true
            }

            handled
        }
    }

    private fun setupSearchByTimer(onOpen: Boolean = true) {
        searchSubscription?.unsubscribe()
        // queryTextChanges emits the current text on subscribe, and the filter drops it when it
        // equals lastQuery. Non-empty text removes the initial fragment at once, before the
        // debounce. For example, typing "a" then "ab" and pausing 900 ms gives a single
        // search("ab").
        searchSubscription = RxSearchView.queryTextChanges(searchView!!).map({ it.toString() })
            .filter({ it != lastQuery })
            .doOnNext({
                if (it.isNotBlank() || it.isNotEmpty()) {
                    removeSearchFragment(true)
                }
            })
            .debounce(900, TimeUnit.MILLISECONDS)
            .doOnSubscribe({
                // Runs once per subscription. Only the setup from menu creation passes onOpen
                // true.
                if (onOpen) {
                    EventBus.getDefault().post(SearchStartTypingEvent())

                    searchAutoComplete?.requestFocus()
                    showKeyboard()
                }
            })
            .observeOnMainThread()

            .map({ it.toString() })
            .subscribe({
                search(it)

                lastQuery = it

                // Clearing the field searches the empty text and then reopens history, unless the
                // initial fragment is already present.
                if (it.isBlank() && fragmentManager.findFragmentByTag(INITIAL_TAG) == null) {
                    openInitialState(true)
                }
            }, {})
    }

    override fun onDestroy() {
        searchSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * The query is set without submitting, so the typing stream picks it up and searches after the
     * debounce, unless it equals lastQuery.
     */
    override fun onItemSelected(historic: String) {
        EventBus.getDefault().post(SearchHistoryTapEvent(true))

        searchMenuItem?.expandActionView()
        searchView?.setQuery(historic, false)
    }

    /**
     * The fragment tagged RESULTS_TAG, but only while it is a BaseSearchFragment that is added;
     * otherwise null.
     */
    val currentFragment: BaseSearchFragment<*, *, *>?
        get() {
            var topSearch = fragmentManager.findFragmentByTag(RESULTS_TAG)

            return if (topSearch is BaseSearchFragment<*, *, *> && topSearch.isAdded) {
                topSearch
            } else {
                null
            }
        }

    override fun getCurrentText(): String? =
        searchAutoComplete?.text?.toString()

    /**
     * Fragment tags and the saved-state key shared by the methods above.
     */
    companion object {
        private const val RESULTS_TAG = "results_tag"
        private const val LAST_QUERY_KEY = "last_query_key"
        private const val INITIAL_TAG = "initial_tag"
    }
}

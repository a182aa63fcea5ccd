/*
 * Shows one search tab: a list of results from a presenter, plus a message view for the empty,
 * initial and error states. The host activity supplies the current query through SearchProvider.
 * That reference is taken on attach and dropped on detach, and the query is passed to the
 * presenter on tab selection, on idle scroll and on toolbar input. The presenter calls back
 * through SearchableTabView. Loading states set adapter flags and a white overlay, put and swap
 * clear those first, and terminal states empty the list before showing a message.
 */
package fm.superplayer.jukebot.current.presentation.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.utils.Identifiable
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard
import fm.superplayer.jukebot.current.utils.extensions.swap
import fm.superplayer.jukebot.current.utils.extensions.setTopDrawable

import org.jetbrains.anko.act

abstract class BaseSearchFragment<T : Identifiable<String?>, V : SearchableTabView<T>, P : BaseSearchPresenter<T, V>> : MvpFragment<P>(), SearchableTabView<T>, AsyncAdapterDelegate {

    interface SearchProvider {
        fun getCurrentText(): String?
    }

    /**
     * Looked up in the inflated layout on first access and then cached; reading these before
     * onViewCreated makes the cast of a null view throw.
     */
    val recyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.recyclerView) as RecyclerView }
    private val messageTextView: TextView by lazy { view?.findViewById<View>(R.id.messageTextView) as TextView }
    private val whiteLayerView: View by lazy { view?.findViewById<View>(R.id.whiteLayerView) as View }

    var searchProvider: SearchProvider? = null
        private set

    lateinit var adapter: AsyncDataAdapter<T>

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Needs both an attached fragment and a presenter; unlike attachViewToPresenter, this
        // passes the query even when it is null.
        if (isVisibleToUser && isAdded && presenter != null) {
            presenter?.onSelectTab(searchProvider?.getCurrentText())
        }
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)

        // A host that does not implement SearchProvider leaves this null, so every query forwarded
        // to the presenter is null.
        if (context is SearchProvider) searchProvider = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here so it already exists when onViewCreated binds it; this fragment serves as
        // its delegate.
        adapter = AsyncDataAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_search_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reaching idle reports the current query to the presenter, and starting a drag
                // hides the soft keyboard.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        presenter?.onScroll(searchProvider?.getCurrentText())
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> act.hideKeyboard()
                }
            }
        })
    }

    override fun attachViewToPresenter() {
        // The subclass attaches first so the presenter has its view before onSelectTab runs; a
        // null query skips the call.
        attachViewToPresenterBeforeCheckSelectedTab()

        searchProvider?.getCurrentText()?.let { presenter?.onSelectTab(it) }
    }

    abstract fun attachViewToPresenterBeforeCheckSelectedTab()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        // Drops the host reference so a detached fragment does not keep its activity.
        searchProvider = null
    }

    override fun put(list: ArrayList<T>) {
        // Placeholder rows, overlay and message are cleared before real items arrive.
        clearPlaceholder()

        adapter.put(list)
    }

    override fun swap(list: ArrayList<T>) {
        clearPlaceholder()

        adapter.swap(list)
    }

    override fun showFirstLoadingState() {
        clearMessage()

        whiteLayerView.visibility = View.GONE
        // Switches the adapter to placeholder rows and rebinds everything so the flag takes
        // effect.
        adapter.usingPlaceholder = true

        adapter.notifyDataSetChanged()
    }

    override fun showLoadingAgainState() {
        // Covers the current results while a new search runs; clearPlaceholder or clearList hides
        // it again.
        whiteLayerView.visibility = View.VISIBLE
    }

    override fun showLoadingMoreState() {
        adapter.loadingMore = true
    }

    override fun showNoneState() {
        clearList()

        // INVISIBLE rather than GONE keeps the message's space in the layout.
        messageTextView.visibility = View.INVISIBLE
    }

    override fun showInitialState() {
        clearList()

        messageTextView.visibility = View.VISIBLE
        messageTextView.setTopDrawable(R.drawable.ic_search_gray_60dp)
        messageTextView.setText(R.string.search_initial_state)
    }

    override fun showSearchErrorState() {
        clearList()

        messageTextView.visibility = View.VISIBLE
        messageTextView.setTopDrawable(R.drawable.ic_refresh_gray_60dp)
        messageTextView.setText(R.string.message_error_search)
    }

    override fun showSearchNotFoundMessage() {
        clearList()

        messageTextView.visibility = View.VISIBLE
        messageTextView.setTopDrawable(R.drawable.ic_search_gray_60dp)

        // The subclass supplies a string resource id, whose text fills the placeholder in the
        // not-found template.
        val name = getString(getNameToEmptyMessage())
        val message = String.format(getString(R.string.message_empty_playlist_search), name)

        messageTextView.text = message
    }

    /*
     *  Actions
     */

    fun onSearchFromToolbar(text: String) {
        // Typed text goes through the presenter's timed search, while onSubmitQuery sends an
        // explicit submit.
        presenter?.onSearchByTimer(text)
    }

    fun onSubmitQuery(text: String) {
        presenter?.onSubmitQuery(text)
    }

    /*
     *  Internal methods
     */

    abstract fun getNameToEmptyMessage(): Int

    protected fun clearPlaceholder() {
        whiteLayerView.visibility = View.GONE
        adapter.usingPlaceholder = false

        clearMessage()
    }
    private fun clearMessage() {
        messageTextView.text = ""
        messageTextView.setTopDrawable(0)
    }

    /**
     * Resets both adapter flags before clearing, so an emptied list shows no placeholder or
     * loading-more row.
     */
    private fun clearList() {
        whiteLayerView.visibility = View.GONE
        adapter.usingPlaceholder = false
        adapter.loadingMore = false

        adapter.clear()
    }
}

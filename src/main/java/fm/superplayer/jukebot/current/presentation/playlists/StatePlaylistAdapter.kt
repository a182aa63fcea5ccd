/*
 * Feeds a RecyclerView list of playlists and swaps to a single loading or error row when there is
 * nothing to show. The State field picks both the row type and the row count. put moves the
 * adapter to LOADED or ERROR based on the incoming list, while setLoadingState and setErrorState
 * clear the list. Error rows call the optional retry callback.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.base.ErrorViewHolder
import fm.superplayer.jukebot.current.presentation.base.LoadingViewHolder
import fm.superplayer.jukebot.current.presentation.playables.PlayableViewHolder

class StatePlaylistAdapter(private val context: Context,
                           private val source: PlaySource,
                           val tryAgainClickListener: (() -> (Unit))? = null) : DownloadStatusAdapter<Playlist, RecyclerView.ViewHolder>() {

    enum class State {
        LOADING, ERROR, LOADED
    }

    /**
     * Changed only by put, setErrorState and setLoadingState, and starts as LOADING, so the first
     * frame shows one loading row.
     */
    var state = State.LOADING
        private set

    /**
     * These integers are the view types for the three states.
     */
    companion object {
        private const val LOADING = 0
        private const val LOADED = 1
        private const val ERROR = 2
    }

    /**
     * In LOADING or ERROR the adapter reports exactly one row, even if the stored list is not
     * empty.
     */
    override fun getItemCount(): Int {
        return if (state == State.LOADED) super.getItemCount() else 1
    }

    /**
     * Returns the same type for every position, so the list is either all playlist rows or a
     * single placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (state) {
            State.LOADING -> LOADING
            State.ERROR -> ERROR
            State.LOADED -> LOADED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Unknown view types fall back to an error row instead of failing.
        return when(viewType) {
            LOADING -> LoadingViewHolder.newInstance(inflater, parent)
            LOADED -> PlayableViewHolder.newInstance(parent)
            ERROR -> ErrorViewHolder.newInstance(inflater, parent)
            else -> ErrorViewHolder.newInstance(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayableViewHolder -> holder.bind(list[position], source)
            is LoadingViewHolder -> holder.bind()
            is ErrorViewHolder -> {
                // Tapping retry does nothing if no callback was supplied.
                holder.button.setOnClickListener {
                    tryAgainClickListener?.invoke()
                }
            }
        }
    }

    /**
     * A null or empty list counts as an error. put(null) and an empty list both set ERROR and
     * leave one error row, while a list of 3 playlists sets LOADED and shows 3 rows.
     */
    override fun put(list: ArrayList<Playlist>?) {
        this@StatePlaylistAdapter.state = if ((list ?: emptyList()).isNotEmpty()) State.LOADED else State.ERROR
        super.put(list)
    }

    /**
     * Both state setters clear the stored list, so returning to LOADED needs a fresh put.
     */
    fun setErrorState() {
        state = State.ERROR
        clear()
    }

    fun setLoadingState() {
        state = State.LOADING
        clear()
    }

}

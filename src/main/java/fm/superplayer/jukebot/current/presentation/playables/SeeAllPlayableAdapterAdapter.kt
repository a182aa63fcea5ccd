/*
 * Adapter for a section list that can end with an extra "see all" row. bind stores the title,
 * limit and click callback, then hands the list to put. getItemCount adds the extra row, and
 * getItemViewType gives that slot a separate type, so onCreateViewHolder inflates item_see_all
 * there. Other rows show playables tagged with a PlaySource built from the title.
 */
package fm.superplayer.jukebot.current.presentation.playables

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter
import fm.superplayer.jukebot.current.utils.extensions.toInt

import java.util.ArrayList

class SeeAllPlayableAdapterAdapter<T : Playable>(
        private val layoutResId: Int = R.layout.item_playlist_wrapped) : DownloadStatusAdapter<T, RecyclerView.ViewHolder>() {

    private var title: String? = null
    var limitToShowSeeAll = -1
    var onClickSeeAll: (() -> Unit)? = null

    // One extra row for the "see all" item when the limit is reached
    override fun getItemCount(): Int =
            super.getItemCount().run {
                // With the default limit of -1, the extra row appears whenever the list is
                // non-empty. Otherwise it appears only when the size reaches the limit: with a
                // limit of 5, five items give 6 rows and four items give 4.
                if (if (limitToShowSeeAll == -1) this != 0 else this >= limitToShowSeeAll) this + 1
                else this
            }

    fun bind(title: String?, list: ArrayList<T>?, limitToShowSeeAll: Int = -1, onClickSeeAll: (() -> Unit)? = null) {
        this.title = title
        this.onClickSeeAll = onClickSeeAll
        this.limitToShowSeeAll = limitToShowSeeAll
        put(list)
    }

    /**
     * The condition is false only at position list.size, the slot after the last item, and toInt
     * turns it into 1 or 2. Position 0 always counts as true, even when the list is empty.
     */
    override fun getItemViewType(position: Int) =
            if (limitToShowSeeAll == -1) (position == 0 || position != list.size).toInt(1, 2)
            else (position == 0 || position != list.size).toInt(1, 2)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> PlayableViewHolder.newInstance(parent, layoutResId)
            else -> inflater
                    .inflate(R.layout.item_see_all, parent, false)
                    .run { SeeAllViewHolder(this) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The index check covers the extra row when it gets a playable holder. For example,
            // with limit 0 and an empty list the count is 1 and position 0 is type 1, so nothing
            // is bound.
            holder is PlayableViewHolder && position <= list.lastIndex -> {
                holder.bind(list[position], PlaySource(title ?: "UNKNOWN"))
            }
            holder is SeeAllViewHolder -> {
                // onClickSeeAll is read at click time, so a later bind changes what an already
                // bound row does.
                holder.itemView.setOnClickListener({
                    onClickSeeAll?.run {
                        invoke()
                    }
                })
            }
        }
    }

    class SeeAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

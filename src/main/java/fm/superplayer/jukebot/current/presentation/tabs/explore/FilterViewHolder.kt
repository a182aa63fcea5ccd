/*
 * Shows one filter row in a RecyclerView. The companion inflates the item layout. bind fills in
 * the name in black text and the icon, then makes a tap open the playlists screen for that filter.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Filter
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity

class FilterViewHolder private constructor(view: View) : BaseViewHolder(view) {
    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row view itself.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup)=
                FilterViewHolder(inflater.inflate(R.layout.item_filter, parent, false))
    }

    /**
     * Each view is looked up on first use and then cached, so later binds on a recycled holder
     * skip findViewById.
     */
    val filterName by lazy { view.findViewById<TextView>(R.id.filter_name) }
    val filterIcon by lazy { view.findViewById<SimpleDraweeView>(R.id.filter_icon) }
    val layout by lazy { view.findViewById<View>(R.id.filter_layout) }

    fun bind(filter: Filter) {
        filterName.text = filter.name
        filterName.setTextColor(ContextCompat.getColor(activity, R.color.black))

        filterIcon.setImageURI(filter.iconUrl)
        // Each bind sets a new listener that captures this filter, so a recycled row opens the
        // filter it shows now.
        layout.setOnClickListener {
            FilterPlaylistsActivity.open(
                    this.itemView.context,
                    filter
            )
        }
    }
}

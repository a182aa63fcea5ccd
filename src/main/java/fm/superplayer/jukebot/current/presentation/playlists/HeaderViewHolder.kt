/*
 * A row view holder that shows a playlist header. newInstance inflates its layout, and bind copies
 * the name and description onto views found on first use.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val nameTextView: TextView by lazy { itemView.findViewById(R.id.playlist_name_text_view) as TextView }

    private val descriptionTextView: TextView by lazy { itemView.findViewById(R.id.playlist_description_text_view) as TextView }

    fun bind(header: PlaylistHeader) {
        nameTextView.text = header.name
        descriptionTextView.text = header.description
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): HeaderViewHolder {
            // The RecyclerView attaches the returned view itself, so it is not attached to the
            // parent here.
            val view = inflater.inflate(R.layout.item_playlist_detail_header, parent, false)
            return HeaderViewHolder(view)
        }
    }

}

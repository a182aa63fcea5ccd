/*
 * Holds the header row of the add-to-playlist list: newInstance inflates its layout and bind sets
 * the title text.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class AddPlaylistHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up on first bind, then reused for later binds.
     */
    private val titleTextView: TextView by lazy { itemView.findViewById(R.id.item_add_to_playlist_header_title) as TextView }

    fun bind(entry: String) {
        titleTextView.text = entry
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, group: ViewGroup): AddPlaylistHeaderViewHolder {
            // Inflated without attaching, since the RecyclerView adds the row itself.
            val view = inflater.inflate(R.layout.item_add_to_playlist_header, group, false)
            return AddPlaylistHeaderViewHolder(view)
        }
    }
}

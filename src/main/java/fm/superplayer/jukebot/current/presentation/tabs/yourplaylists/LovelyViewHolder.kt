/*
 * Shows the loved-tracks row of the playlists tab and decides what a tap on it does. bind puts the
 * section object's name in the title, or a fixed string when the object or its name is null.
 * Tapping asks the listener to open the playlist together with the artwork view, or shows a hint
 * dialog instead. Rows are created only through newInstance, which inflates the layout without
 * attaching it to the parent.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.tabs.LovelySection
import fm.superplayer.jukebot.old.favorites.dialog.LovelyPlaylistHintDialog

class LovelyViewHolder private constructor(
    view: View,
    val listener: LovelyViewHolderListener,
) : BaseViewHolder(view) {

    /**
     * Both views are looked up on first use and then cached for the life of this holder.
     */
    private val playlistNameTextView: TextView by lazy {
        view.findViewById<View>(R.id.playlist_name_text_view) as TextView
    }

    private val lovelyImageView: ImageView by lazy {
        view.findViewById<View>(R.id.lovely_image_view) as ImageView
    }

    fun bind(section: LovelySection) {
        val obj = section.obj
        val name = obj?.name
        if (name != null) playlistNameTextView.setText(name)
        else playlistNameTextView.setText(R.string.loved_musics)

        val context = itemView.context
        // The click listener is replaced on every bind, so a recycled row acts on the section it
        // was last bound to.
        itemView.setOnClickListener {
            // The hint dialog appears when the section cannot play or has no object, even if it
            // can play.
            if (section.canPlay && obj != null) {
                itemView.post { listener.openLovelyPlaylist(ParcelPlaylist(obj), lovelyImageView) }
            } else {
                LovelyPlaylistHintDialog(context).show()
            }
        }
    }

    interface LovelyViewHolderListener {
        fun openLovelyPlaylist(playlist: ParcelPlaylist, imageView: ImageView)
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?, listener: LovelyViewHolderListener): LovelyViewHolder {
            val itemView = inflater.inflate(R.layout.item_lovely, parent, false)
            return LovelyViewHolder(itemView, listener)
        }
    }
}

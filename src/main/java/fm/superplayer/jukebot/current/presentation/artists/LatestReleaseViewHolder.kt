/*
 * Binds one album into a latest-release list row built from item_latest_album. The row shows the
 * album's artwork and name, and a tap opens the album's detail screen. The new factory inflates
 * the row, and bind fills it for each album.
 */
package fm.superplayer.jukebot.current.presentation.artists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelAlbum
import org.jetbrains.anko.onClick

class LatestReleaseViewHolder(itemView: View) : BaseViewHolder(itemView) {
    
    /**
     * Each view is found once on first access and reused on later binds of the same row.
     */
    val artworkImageView: SimpleDraweeView by lazy { itemView.findViewById<SimpleDraweeView>(R.id.albumAlbumThumbnailView) }
    val nameTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.albumNameTextView) }
    private val releaseTextView: TextView by lazy { itemView.findViewById<TextView>(R.id.albumCountTextView) }
    
    fun bind(album: Album) {
        // Sends the album as a ParcelAlbum and passes the artwork view along with it. The listener
        // is set again on every bind, so a reused row opens the album it was last bound to.
        itemView?.onClick { AlbumDetailActivity.start(activity, ParcelAlbum(album), artworkImageView) }
        artworkImageView.setImageURI(album.artwork)
        nameTextView.text = album.name
    }
    
    companion object {
        
        /**
         * attachToRoot is false because RecyclerView attaches item views itself; the group
         * supplies only the layout params.
         */
        fun new(inflater: LayoutInflater, group: ViewGroup?): LatestReleaseViewHolder {
            return LatestReleaseViewHolder(inflater.inflate(R.layout.item_latest_album, group, false))
        }
    }
}

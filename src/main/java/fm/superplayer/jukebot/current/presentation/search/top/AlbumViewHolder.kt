/*
 * Inflates and binds one album row in search results. It shows artwork and name, and shows the
 * artist name only when the album has an artist. Tapping the row runs an optional callback and
 * then opens album detail.
 */
package fm.superplayer.jukebot.current.presentation.search.top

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

class AlbumViewHolder private constructor(view: View) : BaseViewHolder(view) {

  /**
   * Each view is looked up on first access and cached for the holder's lifetime.
   */
  val artworkImageView by lazy { view.findViewById(R.id.search_artwork_image_view) as SimpleDraweeView }
  val nameTextView by lazy { view.findViewById(R.id.item_search_album_name_text_view) as TextView }
  val artistNameTextView by lazy { view.findViewById(R.id.search_artist_name_text_view) as TextView }

  fun bind(album: Album, onClick: (() -> Unit)? = null) {
    // Binding again replaces the listener, so a recycled row opens only the album it now shows;
    // the artwork view is passed along with the parcel.
    itemView.onClick {
      onClick?.invoke()
      AlbumDetailActivity.start(activity, ParcelAlbum(album), artworkImageView)
    }
    artworkImageView.setImageURI(album.artwork)
    nameTextView.text = album.name
    val artist = album.artist
    if (artist != null) {
      artistNameTextView.visibility = View.VISIBLE
      artistNameTextView.text = artist.name
    } else {
      // GONE rather than INVISIBLE, so the row leaves no blank line when there is no artist.
      artistNameTextView.visibility = View.GONE
    }
  }

  companion object {
    fun newInstance(inflater: LayoutInflater, group: ViewGroup?): AlbumViewHolder {
      // attachToRoot is false: group only supplies layout parameters, and the caller attaches the
      // returned view.
      val view = inflater.inflate(R.layout.item_search_album, group, false)
      return AlbumViewHolder(view)
    }
  }
}

/*
 * Inflates and binds one artist row in search results, showing name and artwork. Tapping the row
 * runs an optional callback and then opens artist detail.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelArtist

import org.jetbrains.anko.onClick

class ArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * Looked up on first access through itemView and cached afterward.
   */
  val artistNameTextView by lazy { itemView.findViewById(R.id.search_artist_name_text_view) as TextView }
  val artistImageView by lazy { itemView.findViewById(R.id.search_artist_artwork_image_view) as SimpleDraweeView }

  fun bind(artist: Artist, onClick: (() -> Unit)? = null) {
    itemView.onClick {
      onClick?.invoke()
      val context = itemView.context
      // Navigation needs an Activity context; any other context runs only the callback.
      if (context is Activity) {
        ArtistDetailActivity.start(context, ParcelArtist(artist), artistImageView)
      }
    }
    artistNameTextView.text = artist.name
    artistImageView.setImageURI(artist.artwork)
  }

  companion object {
    fun newInstance(inflater: LayoutInflater, group: ViewGroup?): ArtistViewHolder {
      // Inflated with attachToRoot false, so group only provides layout parameters.
      val view = inflater.inflate(R.layout.item_search_artist, group, false)
      return ArtistViewHolder(view)
    }
  }

}

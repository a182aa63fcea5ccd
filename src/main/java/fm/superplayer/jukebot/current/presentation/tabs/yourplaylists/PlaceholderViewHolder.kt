/*
 * Fills the empty-state row with one of two fixed sets of image, title and description. Instances
 * come only from newInstance, which inflates the placeholder layout unattached. All three views
 * are found lazily when bind first runs, then reused.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class PlaceholderViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    private val imageView: ImageView by lazy {
        view.findViewById(R.id.placeholder_image_view)
    }

    private val titleTextView: TextView by lazy {
        view.findViewById(R.id.placeholder_title_text_view)
    }

    private val descriptionTextView: TextView by lazy {
        view.findViewById(R.id.placeholder_description_text_view)
    }

    /**
     * Fills the empty-state row with one of two fixed sets of image, title and description. true
     * selects the download set and false the favorites set.
     */
    fun bind(offline: Boolean) {
        if (offline) {
            imageView.setImageResource(R.drawable.placeholder_offline)
            titleTextView.setText(R.string.download_placeholder_title)
            descriptionTextView.setText(R.string.download_placeholder_description)
        } else {
            imageView.setImageResource(R.drawable.placeholder_favorites)
            titleTextView.setText(R.string.favorites_placeholder_title)
            descriptionTextView.setText(R.string.favorite_placeholder_description)
        }
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PlaceholderViewHolder {
            val itemView = inflater.inflate(R.layout.item_placeholder, parent, false)
            return PlaceholderViewHolder(itemView)
        }
    }
}

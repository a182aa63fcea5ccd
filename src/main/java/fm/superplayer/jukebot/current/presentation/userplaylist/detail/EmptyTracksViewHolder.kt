/*
 * Shows an empty-tracks section. bind copies the section title, image, title and description from
 * an EmptyTracksSection into four views, which are declared through viewById delegates from
 * BaseViewHolder. newInstance inflates item_empty_tracks without attaching it and builds the
 * holder.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.EmptyTracksSection
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.HeaderViewHolder

class EmptyTracksViewHolder protected constructor(itemView: View) : BaseViewHolder(itemView) {

    val sectionTitleTextView: AppCompatTextView by viewById<AppCompatTextView>(R.id.sectionTitleTextView)
    val imageView: AppCompatImageView by viewById<AppCompatImageView>(R.id.imageView)
    val titleTextView: AppCompatTextView by viewById<AppCompatTextView>(R.id.titleTextView)
    val descriptionTextView: AppCompatTextView by viewById<AppCompatTextView>(R.id.descriptionTextView)

    fun bind(entity: EmptyTracksSection) {
        sectionTitleTextView.setText(entity.sectionTitle)
        // image must be a drawable resource id, because setImageResource takes one.
        imageView.setImageResource(entity.image)
        titleTextView.setText(entity.title)
        descriptionTextView.setText(entity.description)
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, container: ViewGroup?): EmptyTracksViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself; container
            // only supplies the layout params.
            val itemView = inflater.inflate(R.layout.item_empty_tracks, container, false)
            return EmptyTracksViewHolder(itemView)
        }
    }
}

/*
 * Search-result track row that inherits all of the menu, styling and click behaviour. Its only
 * difference is a factory that always tags the holder with the SEARCH origin, so callers cannot
 * pass another one.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.TrackOrigin

class TrackSearchViewHolder(
    itemView: View,
    origin: TrackOrigin,
    listener: TrackViewHolderListener?
) : TrackMenuViewHolder(itemView, origin, listener) {

    companion object {
        fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            listener: TrackViewHolderListener? = null
        ): TrackViewHolder {
            // Uses the same row layout as the other track holders.
            val view = inflater.inflate(R.layout.item_track, parent, false)
            return TrackSearchViewHolder(view, TrackOrigin.SEARCH, listener)
        }
    }
}

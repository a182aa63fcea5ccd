/*
 * Holder for an empty separator row, inflated from item_empty_separator without attaching it to
 * the parent, so that the RecyclerView can add it itself.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.R

class EmptySeparatorViewHolder(containerView: View) : BaseViewHolder(containerView) {
    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): EmptySeparatorViewHolder {
            val view = inflater.inflate(R.layout.item_empty_separator, parent, false)
            return EmptySeparatorViewHolder(view)
        }
    }
}

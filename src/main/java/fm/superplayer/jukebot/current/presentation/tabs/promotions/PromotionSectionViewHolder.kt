/*
 * Holder for a promotion section row with no data binding. newInstance inflates
 * item_promotion_section without attaching it, leaving RecyclerView to add the row to the parent.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class PromotionSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionSectionViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_section, parent, false)
            return PromotionSectionViewHolder(view)
        }
    }
}

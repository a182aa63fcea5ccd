/*
 * Holds a header row with fixed content: newInstance inflates the fixed-text layout without
 * attaching it, and the holder has no bind method, so nothing changes after creation.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R

class PromotionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun newInstance(inflater: LayoutInflater, group: ViewGroup): PromotionHeaderViewHolder {
            val itemView = inflater.inflate(R.layout.item_promotion_fixed_text, group, false)
            return PromotionHeaderViewHolder(itemView)
        }
    }
}

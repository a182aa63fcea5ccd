/*
 * Wraps a nested RecyclerView that lays out prize rewards as a three-column grid. The companion
 * newInstance inflates the root layout without attaching it to the parent, and bindView then sets
 * up the grid and gives it a new PromotionDetailPrizesAdapter for the given rewards.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionRewards

class PromotionDetailPrizesRootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(rewards: List<PromotionRewards>) {
        itemView.findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        val rv = itemView.findViewById<RecyclerView>(R.id.recyclerview)
        // A new grid manager and adapter are created on each bind, so rebinding replaces the
        // previous rewards list entirely.
        rv.layoutManager = GridLayoutManager(itemView.context, 3)
        itemView.findViewById<RecyclerView>(R.id.recyclerview).adapter = PromotionDetailPrizesAdapter(rewards)
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailPrizesRootViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_prizes, parent, false)
            return PromotionDetailPrizesRootViewHolder(view)
        }
    }
}

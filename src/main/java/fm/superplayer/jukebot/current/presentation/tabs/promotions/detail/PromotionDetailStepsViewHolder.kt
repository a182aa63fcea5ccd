/*
 * Hosts a nested vertical list of promotion steps inside one row of the outer detail list. It
 * builds its own PromotionDetailStepsAdapter from the steps passed to bindView.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionStep

class PromotionDetailStepsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        inline fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailStepsViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_steps, parent, false)
            return PromotionDetailStepsViewHolder(view)
        }

    }

    fun bindView(steps: List<PromotionStep>) {
        // Each bind replaces the layout manager and the adapter, so a recycled row shows only the
        // newest steps. Fixed size tells the nested list that adapter changes don't alter its own
        // size.
        with(itemView.findViewById<View>(R.id.promotion_detail_rules_steps_recycler_view) as RecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = PromotionDetailStepsAdapter(steps)
        }
    }

}

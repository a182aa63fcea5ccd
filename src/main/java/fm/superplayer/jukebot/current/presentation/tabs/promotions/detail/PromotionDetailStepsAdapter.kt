/*
 * Lists a promotion's steps, one row each, in the order of the given list. Each row shows the
 * step's order label as plain text and its description through setHtmlText. The adapter keeps the
 * list it receives and offers no way to replace it, so new steps need a new adapter.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionStep
import fm.superplayer.jukebot.current.utils.extensions.setHtmlText

class PromotionDetailStepsAdapter(private val list: List<PromotionStep>) : RecyclerView.Adapter<PromotionDetailStepsAdapter.BradescoPromotionStepsItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BradescoPromotionStepsItemViewHolder {
        return BradescoPromotionStepsItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_promotion_detail_steps_item, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BradescoPromotionStepsItemViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    class BradescoPromotionStepsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Resolved lazily on first bind and then reused whenever this recycled holder is bound
         * again, so each row view is searched only once.
         */
        private val order: TextView by lazy { itemView.findViewById<View>(R.id.promotion_details_steps_item_order) as TextView }
        private val description: TextView by lazy { itemView.findViewById<View>(R.id.promotion_details_steps_item_description) as TextView }

        fun bindView(step: PromotionStep) {
            order.text = step.order
            description.setHtmlText(step.description)
        }

    }

}

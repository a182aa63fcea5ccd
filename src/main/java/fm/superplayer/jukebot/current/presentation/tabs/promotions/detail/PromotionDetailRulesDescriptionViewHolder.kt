/*
 * Shows a promotion's rule description as HTML-formatted text in a single list row. newInstance
 * inflates the row without attaching it, and bindView fills its description view.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionRuleDescription
import fm.superplayer.jukebot.current.utils.extensions.setHtmlText

class PromotionDetailRulesDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        inline fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailRulesDescriptionViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_rules_description, parent, false)
            return PromotionDetailRulesDescriptionViewHolder(view)
        }

    }

    /**
     * The description view is looked up on every bind rather than cached, and its id must belong
     * to a TextView in the row layout for the cast to hold.
     */
    fun bindView(data: PromotionRuleDescription) {
        with(itemView) {
            (findViewById<View>(R.id.description) as TextView).setHtmlText(data.description)
        }
    }

}

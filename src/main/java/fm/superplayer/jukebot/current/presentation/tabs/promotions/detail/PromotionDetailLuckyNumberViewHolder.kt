/*
 * Shows the lucky numbers from a user's promotion enrollment in a list row. At most two keys are
 * displayed: the first always, and the second only when one exists. The title switches between
 * singular and plural wording to match.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionUserEnrollment
import fm.superplayer.jukebot.current.utils.extensions.getString

class PromotionDetailLuckyNumberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Precondition: enrollment.keys must not be empty, because keys[0] is read before any size
     * check. Keys past the second are never shown.
     */
    fun bindView(enrollment: PromotionUserEnrollment) {
        itemView.findViewById<TextView>(R.id.luckynumber1).text = enrollment.keys[0]
        if (enrollment.keys.size > 1) {
            itemView.findViewById<TextView>(R.id.promotion_detail_title).text = itemView.getString(R.string.promotion_detail_luckynumbers_title)
            // Visibility is set in both branches so that a recycled holder never keeps a
            // second-number row from an earlier bind.
            itemView.findViewById<LinearLayout>(R.id.lay_number_2).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.luckynumber2).text =  enrollment.keys[1]
        } else {
            itemView.findViewById<TextView>(R.id.promotion_detail_title).text = itemView.getString(R.string.promotion_detail_luckynumber_title)
            itemView.findViewById<LinearLayout>(R.id.lay_number_2).visibility = View.GONE
        }
    }

    companion object {

        /**
         * Passing false to inflate leaves attaching the view to the RecyclerView.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailLuckyNumberViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_lucknumber, parent, false)
            return PromotionDetailLuckyNumberViewHolder(view)
        }

    }
}

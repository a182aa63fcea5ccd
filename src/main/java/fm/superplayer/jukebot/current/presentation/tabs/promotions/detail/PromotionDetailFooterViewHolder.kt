/*
 * Binds a promotion footer row with a rules button and a help button, each opening its link in a
 * browser. The rules button is shown only when the footer has a rules value. The help button is
 * always labelled and shown. Tapping it does nothing when help is null.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionFooter

import org.jetbrains.anko.browse
import org.jetbrains.anko.onClick

class PromotionDetailFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(footer: PromotionFooter) {
        // Holders are recycled, so the GONE branch is needed to hide a rules button left visible
        // by a previous footer.
        if (footer.rules != null) {
            itemView.findViewById<TextView>(R.id.btn_rules).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.btn_rules).text = itemView.context.getString(R.string.promotion_rules)
            itemView.findViewById<TextView>(R.id.btn_rules).onClick { itemView.context.browse(footer.rules) }
        } else {
            itemView.findViewById<TextView>(R.id.btn_rules).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.btn_help).text = itemView.context.getString(R.string.promotion_help)
        itemView.findViewById<TextView>(R.id.btn_help).onClick {
            val help = footer.help
            if (help != null) itemView.context.browse(help)
        }
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the row view itself.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup): PromotionDetailFooterViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_detail_footer, parent, false)
            return PromotionDetailFooterViewHolder(view)
        }
    }

}

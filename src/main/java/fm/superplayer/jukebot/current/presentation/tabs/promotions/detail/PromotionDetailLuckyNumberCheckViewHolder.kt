/*
 * Row holding a single promotion button labelled for the lucky number check. newInstance inflates
 * the two-button item layout without attaching it to the parent. bindView then sets the label and
 * routes taps to the callback's ticket handler. The holder keeps no state of its own beyond the
 * callback it was built with.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

import org.jetbrains.anko.onClick

class PromotionDetailLuckyNumberCheckViewHolder(itemView: View,
                                                val callback: PlayPauseListener) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looks the button up by id for each bind, so the same holder can be rebound many times.
     */
    fun bindView() {
        itemView.findViewById<TextView>(R.id.btn_promotion).text = itemView.context.getString(R.string.promotion_detail_button_luckynumber)
        // Each bind installs a fresh click handler in place of the old one, so only the current
        // callback is called.
        itemView.findViewById<TextView>(R.id.btn_promotion).onClick {
            callback.onTicketButtonClick()
        }
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?, callback: PlayPauseListener): PromotionDetailLuckyNumberCheckViewHolder {
            val view = inflater.inflate(R.layout.item_promotion_button_two, parent, false)
            return PromotionDetailLuckyNumberCheckViewHolder(view, callback)
        }

    }
}

/*
 * Binds the winners section of a promotion detail row. When the row is folded, only a button
 * shows, and tapping it hides the button and reveals the winners list. The nested table gets a
 * fresh layout manager and an adapter built from the given winners on every bind.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionWinners

import org.jetbrains.anko.onClick

class PromotionDetailWinnersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindView(rewards: PromotionWinners, fold: Boolean) {

        if (fold) {
            val list = itemView.findViewById<LinearLayout>(R.id.list_winners)
            list.visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.btn_winners).visibility = View.VISIBLE
            // The tap only unfolds the list. Nothing in this holder folds it again, so it stays
            // open until the next bind with fold set.
            itemView.findViewById<LinearLayout>(R.id.btn_winners).onClick {
                itemView.findViewById<LinearLayout>(R.id.btn_winners).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.list_winners).visibility = View.VISIBLE
            }
        } else {
            // Both visibilities are set here too, because a recycled holder may still carry the
            // state left by an earlier folded bind.
            itemView.findViewById<LinearLayout>(R.id.btn_winners).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.list_winners).visibility = View.VISIBLE
        }

        // The table's setup is replaced on each bind, so it always shows the rewards passed in.
        itemView.findViewById<RecyclerView>(R.id.table).setHasFixedSize(true)
        itemView.findViewById<RecyclerView>(R.id.table).layoutManager = LinearLayoutManager(itemView.context)
        itemView.findViewById<RecyclerView>(R.id.table).adapter = PromotionDetailWinnerTableAdapter(rewards)

    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionDetailWinnersViewHolder {

            val view = inflater.inflate(R.layout.item_promotion_detail_winners, parent, false)

            return PromotionDetailWinnersViewHolder(view)
        }
    }
}

/*
 * Row holder for the promotion history section. newInstance inflates its layout. bindView fills a
 * nested vertical list with the given promotions through PromotionHistoryAdapter and makes the
 * history button open PromotionHistoryActivity. bindView can run again when RecyclerView recycles
 * the row.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.tabs.promotions.history.PromotionHistoryActivity

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_promotion_history.view.*

import org.jetbrains.anko.startActivity

class PromotionHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PromotionHistoryViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = inflater.inflate(R.layout.item_promotion_history, parent, false)
            return PromotionHistoryViewHolder(view)
        }
    }

    fun bindView(list: ArrayList<Promotion>?) {
        itemView.recyclerview.setHasFixedSize(true)
        itemView.recyclerview.layoutManager = LinearLayoutManager(itemView.context)
        // A null list leaves the nested list's current adapter in place, so a recycled row keeps
        // the promotions it was last bound with.
        if (list!= null) itemView.recyclerview.adapter = PromotionHistoryAdapter(list)

        itemView.btn_history.setOnClickListener { itemView.context.startActivity<PromotionHistoryActivity>() }
    }
}

/*
 * Builds the winners table as a vertical list of rows, each holding its own horizontal flexbox
 * list of cells. Position 0 is the header row, fed from data.headers, and each later position maps
 * to data.items[position - 1]. Every row gets a PromotionDetailWinnerFlexAdapter with the same
 * layout config, so column weights match between the header row and the item rows.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionWinners
import fm.superplayer.jukebot.current.model.PromotionWinnersItem
import fm.superplayer.jukebot.current.model.PromotionWinnersLayoutConfig
import kotlinx.android.synthetic.main.item_promotion_detail_winners_table_line.view.*
import java.util.ArrayList

class PromotionDetailWinnerTableAdapter(private val data: PromotionWinners) : RecyclerView.Adapter<PromotionDetailWinnerTableAdapter.PromotionDetailWinnerTableViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionDetailWinnerTableViewHolder {
        return PromotionDetailWinnerTableViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_detail_winners_table_line, parent, false))
    }

    // One extra row for the header line at position 0
    override fun getItemCount(): Int = data.items.size + 1

    /**
     * With two items, positions 1 and 2 bind items 0 and 1. Position 0 gets the headers and a null
     * item, which puts the cell adapter into header mode.
     */
    override fun onBindViewHolder(holder: PromotionDetailWinnerTableViewHolder, position: Int) {
        if (position != 0) {
            holder.bindView(data.layoutConfig, null, data.items[position - 1], position)

        } else {
            holder.bindView(data.layoutConfig, data.headers, null, position)
        }
    }

    class PromotionDetailWinnerTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(layoutConfig: PromotionWinnersLayoutConfig?, headers: ArrayList<String>?, item: PromotionWinnersItem?, position: Int) {
            with(itemView) {
                // The header row is white, and item rows alternate: odd positions use gray_20 and
                // even ones gray_21. So the first item row, at position 1, is gray_20.
                val bgColor = when {
                    position == 0 -> itemView.context.resources.getColor(R.color.white)
                    position % 2 == 0 -> itemView.context.resources.getColor(R.color.gray_21)
                    else -> itemView.context.resources.getColor(R.color.gray_20)
                }

                row_bg.setBackgroundColor(bgColor)

                recycler_view.apply {
                    // A new single-line row flexbox manager and cell adapter are set on every
                    // bind, so a recycled row never keeps the previous row's cells.
                    val layoutManager = FlexboxLayoutManager(itemView.context).apply {
                        flexDirection = FlexDirection.ROW
                        flexWrap = FlexWrap.NOWRAP
                    }

                    setLayoutManager(layoutManager)
                }.adapter = PromotionDetailWinnerFlexAdapter(layoutConfig, headers, item)
            }
        }

    }

}

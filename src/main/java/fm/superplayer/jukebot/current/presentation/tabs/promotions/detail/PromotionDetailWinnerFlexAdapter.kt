/*
 * Renders the cells of one winners table row side by side in a flexbox. Given a data item, it
 * shows that item's values; otherwise it shows the header strings. Header cells are bold and have
 * no vertical separator. When a layout config is given, it sets how much each of the first columns
 * grows.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionWinnersItem
import fm.superplayer.jukebot.current.model.PromotionWinnersLayoutConfig
import kotlinx.android.synthetic.main.item_promotion_detail_winners_recycler_item.view.*
import java.util.ArrayList

class PromotionDetailWinnerFlexAdapter(private val layoutConfig: PromotionWinnersLayoutConfig?,
                                       private val headers: ArrayList<String>?,
                                       private val data: PromotionWinnersItem?) : RecyclerView.Adapter<PromotionDetailWinnerFlexAdapter.PromotionDetailWinnerFlexViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionDetailWinnerFlexViewHolder {
        return PromotionDetailWinnerFlexViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_detail_winners_recycler_item, parent, false))
    }

    /**
     * Data takes precedence over headers. For example, data with 3 values gives 3 cells whatever
     * the headers hold, and if both are null the row has no cells.
     */
    override fun getItemCount(): Int {
        return if (data != null) {
            data.values.size
        } else {
            headers?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: PromotionDetailWinnerFlexViewHolder, position: Int) {
        val value = if (data != null) {
            data.values[position]
        } else {
            if (headers != null) headers[position] else ""
        }
        // The title flag depends only on headers being non-null. The table adapter passes headers
        // only for its first row and passes data only for the others.
        holder.bindView(value, position, layoutConfig, headers != null)
    }

    class PromotionDetailWinnerFlexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(name: String, position: Int, layoutConfig: PromotionWinnersLayoutConfig?, isTitle: Boolean) {
            with(itemView) {
                with(itemView.winner_name) {
                    this.text = name
                    itemView.vertical_separator.visibility = if (isTitle) View.GONE else View.VISIBLE
                    setTypeface(typeface, if(isTitle) Typeface.BOLD else Typeface.NORMAL)
                }

                // Only cells whose index is below columns get a weight. With columns 2 and weights
                // [1, 3], the second cell grows three times as much as the first, and later cells
                // keep their layout's flexGrow.
                if (layoutConfig != null && position < layoutConfig.columns) {
                    val params = layoutParams

                    if (params is FlexboxLayoutManager.LayoutParams) {
                        params.flexGrow = layoutConfig.columnsWeight[position].toFloat()

                        // Assigning the params back makes the view request a layout that uses the
                        // changed flexGrow.
                        itemView.layoutParams = params
                    }
                }
            }
        }

    }
}

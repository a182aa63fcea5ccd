/*
 * Shows a fixed list of promotion rewards, inflating one item layout per reward and binding its
 * image URI and text. The list is set once in the constructor, so the item count stays at its
 * size.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.PromotionRewards

class PromotionDetailPrizesAdapter(
    private val list: List<PromotionRewards>
) : RecyclerView.Adapter<PromotionDetailPrizesAdapter.PrizesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_detail_prizes_item, parent, false)
        return PrizesViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PrizesViewHolder, position: Int) {
        // Position indexes straight into the list, so it must stay below getItemCount.
        holder.bindView(list[position])
    }

    class PrizesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(reward: PromotionRewards) {
            // Views are looked up on every bind instead of being cached in the holder.
            itemView.findViewById<SimpleDraweeView>(R.id.image).setImageURI(reward.image)
            itemView.findViewById<TextView>(R.id.description).text = reward.text
        }
    }
}

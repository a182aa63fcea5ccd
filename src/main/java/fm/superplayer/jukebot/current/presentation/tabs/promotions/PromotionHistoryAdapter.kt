/*
 * Lists past promotions in a RecyclerView, one row for each element of the list given at
 * construction. onCreateViewHolder inflates the history item layout. onBindViewHolder passes the
 * promotion at that position to the nested holder, which shows its image, title and subtitle.
 * Tapping a row first posts a PromotionHistoryDetailEvent on the default EventBus with the key and
 * title. It then opens PromotionDetailActivity with the key, status, image and title.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import fm.superplayer.jukebot.old.core.event.PromotionHistoryDetailEvent
import org.greenrobot.eventbus.EventBus

class PromotionHistoryAdapter(private val list: List<Promotion>) :
    RecyclerView.Adapter<PromotionHistoryAdapter.BradescoPromotionHistoryItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BradescoPromotionHistoryItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_promotion_history_item, parent, false)
        return BradescoPromotionHistoryItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return list.size
    }

    override fun onBindViewHolder(holder: BradescoPromotionHistoryItemViewHolder, position: Int) {
        holder.bindView(list[position])
    }
    class BradescoPromotionHistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image by lazy { itemView.findViewById<View>(R.id.image) as SimpleDraweeView }
        private val title by lazy { itemView.findViewById<View>(R.id.title) as TextView }
        private val subtitle by lazy { itemView.findViewById<View>(R.id.subtitle) as TextView }

        fun bindView(promotion: Promotion) {
            image.setImageURI(promotion.image)
            title.text = promotion.title
            subtitle.text = promotion.subtitle
            itemView.setOnClickListener {
                // The post comes before the start call, and both run on every tap, including
                // repeated taps on the same row.
                EventBus.getDefault().post(PromotionHistoryDetailEvent(promotion.key, promotion.title))
                PromotionDetailActivity.start(itemView.context, promotion.key, promotion.status, promotion.image, promotion.title)
            }
        }
    }
}

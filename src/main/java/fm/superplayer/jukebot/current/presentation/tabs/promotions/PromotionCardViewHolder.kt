/*
 * Shows one promotion as a card whose heading, button label and click target depend on its adapter
 * position. newInstance inflates the card layout, and bindView then picks one of two branches.
 * Position 7 gets the subscribe texts and opens PromotionDetailActivity with key, status, image
 * and title. Every other position gets the next and check texts and opens
 * PromotionTeaserNotificationActivity with only the key, under the extra name "key". The title and
 * image are set after either branch.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity
import org.jetbrains.anko.startActivity

class PromotionCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun newInstance(inflater: LayoutInflater, group: ViewGroup): PromotionCardViewHolder {
            val itemView = inflater.inflate(R.layout.item_promotion_card, group, false)
            return PromotionCardViewHolder(itemView)
        }
    }

    /**
     * Each view is found on the first bindView and cached for the life of the holder, so later
     * binds reuse that lookup.
     */
    private val promotionCardsection by lazy { itemView.findViewById<View>(R.id.promotion_card_section) as TextView }
    private val promotionCard by lazy { itemView.findViewById<View>(R.id.promotion_card) as RelativeLayout }
    private val promotionCardText by lazy { itemView.findViewById<View>(R.id.promotion_card_text) as TextView }
    private val promotionCardButtonText by lazy { itemView.findViewById<View>(R.id.promotion_card_button_text) as TextView }
    private val promotionCardImage by lazy { itemView.findViewById<View>(R.id.promotion_card_image) as SimpleDraweeView }

    fun bindView(promotion: Promotion, position: Int) {
        // Only a position of exactly 7 takes this branch; for example, positions 6 and 8 both go
        // to the else branch.
        if (position == 7) {
            promotionCardsection.text = itemView.context.getString(R.string.promotion_card_title_subscribe)
            promotionCardButtonText.text = itemView.context.getString(R.string.promotion_card_button_join)
            // The listener captures the promotion from this bind and replaces any listener set by
            // an earlier bind of the recycled holder.
            promotionCard.setOnClickListener {
                PromotionDetailActivity.start(itemView.context, promotion.key, promotion.status, promotion.image, promotion.title)
            }
        } else {
            promotionCardsection.text = itemView.context.getString(R.string.promotion_card_title_next)
            promotionCardButtonText.text = itemView.context.getString(R.string.promotion_card_button_check)
            promotionCard.setOnClickListener {
                itemView.context.startActivity<PromotionTeaserNotificationActivity>(
                    "key" to promotion.key)
            }
        }
        promotionCardText.text = promotion.title
        promotionCardImage.setImageURI(promotion.image)
    }

}

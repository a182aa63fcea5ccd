/*
 * Shows one tappable button row in a RecyclerView: newInstance inflates the button layout, and
 * bindView sets the label and a click handler that opens MyPromotionsActivity with no extras.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions.MyPromotionsActivity
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivity
import android.view.View

class PromotionButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once on first access and then cached, and the cast throws if the view is missing
     * or is not a TextView.
     */
    private val btnPromotion by lazy { itemView.findViewById<View>(R.id.btn_promotion) as TextView }

    companion object {
        fun newInstance(inflater: LayoutInflater, group: ViewGroup): PromotionButtonViewHolder {
            val itemView = inflater.inflate(R.layout.item_promotion_button_two, group, false)
            return PromotionButtonViewHolder(itemView)
        }
    }

    fun bindView(buttonText: String) {
        btnPromotion.text = buttonText
        // Each bind replaces the earlier listener, so a recycled holder keeps only one handler.
        btnPromotion.onClick {
            itemView.context.startActivity<MyPromotionsActivity>()
        }
    }
}

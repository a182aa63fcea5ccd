/*
 * RecyclerView row showing a partner. newInstance inflates item_coupon_partner. bind makes the
 * whole row clickable, reporting the bound model to an optional handler, and loads the model's
 * imageUrl into the Fresco drawee view.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.ClickHandler

import kotlinx.android.synthetic.main.item_coupon_partner.view.*

class CouponPartnerViewHolder(
        itemView: View,
        private val clickHandler: ClickHandler<PartnerViewModel>?
): RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(inflater: LayoutInflater, group: ViewGroup?, handler: ClickHandler<PartnerViewModel>?): CouponPartnerViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing true
            // would add the view to the parent twice.
            return CouponPartnerViewHolder(inflater.inflate(R.layout.item_coupon_partner, group, false), handler)
        }
    }

    fun bind(data: PartnerViewModel) {
        // The listener is replaced on every bind, so a recycled row reports the model it currently
        // shows. If the handler is null, clicks do nothing.
        itemView.setOnClickListener { clickHandler?.onClick(data) }
        with(itemView) {
            (image as SimpleDraweeView).setImageURI(data.imageUrl)
        }
    }

}

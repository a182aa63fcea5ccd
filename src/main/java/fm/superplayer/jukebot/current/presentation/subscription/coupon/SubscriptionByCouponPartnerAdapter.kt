/*
 * Shows the partner list in a grid with a single view type: each row is a CouponPartnerViewHolder
 * that gets the fragment's click handler. The list is replaced whole through setDataSource, which
 * redraws every row.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.utils.ClickHandler

import java.io.InvalidObjectException

class SubscriptionByCouponPartnerAdapter(
        private val clickHandler: ClickHandler<PartnerViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val COUPON_PARTNER_TYPE = 1
    }

    private var dataSource = emptyList<PartnerViewModel>()

    fun setDataSource(value: List<PartnerViewModel>) {
        this.dataSource = value
        // Redraws every row, since no per-item change is tracked.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            COUPON_PARTNER_TYPE -> return CouponPartnerViewHolder
                    .newInstance(inflater, parent, clickHandler)
        }
        // Reached only for an unknown viewType, and getItemViewType always returns
        // COUPON_PARTNER_TYPE.
        throw InvalidObjectException("Could not find view holder for the type $viewType")
    }

    override fun getItemCount(): Int = dataSource.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        when (holder) {
            is CouponPartnerViewHolder -> holder.bind(dataSource[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return COUPON_PARTNER_TYPE
    }
}

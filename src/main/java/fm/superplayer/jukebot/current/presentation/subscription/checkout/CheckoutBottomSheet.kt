/*
 * Bottom sheet that shows card tips for checkout. newInstance stores an integer type in the
 * fragment arguments. onCreateView reads that type to choose between the two-card layout and the
 * single-card layout, and for the single-card layout it also sets the matching tip text and image.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import fm.superplayer.jukebot.R

class CheckoutBottomSheet : BottomSheetDialogFragment() {

    /**
     * Read from the arguments on first access. If there are no arguments, the value is null and
     * the else branch applies. If the arguments exist but lack the "type" key, getInt returns 0,
     * which selects the two-card layout.
     */
    private val type: Int? by lazy { arguments?.getInt("type") }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.checkout_bottom_sheet, group, false)
        // Mapping: 0 shows the two-card layout; 1 shows the single-card layout with the Amex tip
        // and image; any other value, such as 2 or null, shows the single-card layout with the
        // generic tip.
        when (type) {
            0 -> {
                view.findViewById<LinearLayout>(R.id.two_cards_layout).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.single_card_layout).visibility = View.GONE
            }
            1 -> {
                view.findViewById<LinearLayout>(R.id.two_cards_layout).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.single_card_layout).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.card_tip).text = getString(R.string.amex_card_tip)
                // activity!! throws if the sheet is not attached, but onCreateView runs while the
                // fragment is attached.
                view.findViewById<ImageView>(R.id.card_img).setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.card_tip_amex))
            }
            else -> {
                view.findViewById<LinearLayout>(R.id.two_cards_layout).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.single_card_layout).visibility = View.VISIBLE

                view.findViewById<TextView>(R.id.card_tip).text = getString(R.string.other_card_tip)
                view.findViewById<ImageView>(R.id.card_img).setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.card_tip))
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Putting the type in the arguments bundle lets it survive when the framework recreates
         * the fragment, unlike a constructor parameter.
         */
        fun newInstance(type: Int): CheckoutBottomSheet {
            val sheet = CheckoutBottomSheet()
            val bundle = Bundle()
            bundle.putInt("type", type)
            sheet.arguments = bundle
            return sheet
        }
    }
}

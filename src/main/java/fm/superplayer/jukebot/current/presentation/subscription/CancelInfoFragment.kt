/*
 * Subscription info header variant that also binds the plan price text.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.widget.TextView

import butterknife.BindView

import fm.superplayer.jukebot.R

class CancelInfoFragment : SubscriptionInfoHeaderFragment() {
    @BindView(R.id.plan_price_text) lateinit var planPriceText: TextView
}

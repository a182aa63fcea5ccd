/*
 * View holder for the email-marketing preference row. It inflates its own layout without attaching
 * it to the parent and exposes the switch found inside it.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

class EmailMarketingViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): EmailMarketingViewHolder {
            val view = inflater.inflate(R.layout.item_preferences_email_marketing, parent, false)
            return EmailMarketingViewHolder(view)
        }

    }

    /**
     * Looked up on first access and then cached; the cast fails if the layout lacks that id.
     */
    val switch: Switch by lazy { itemView.findViewById<View>(R.id.switch_email_marketing) as Switch }

}

/*
 * Holds the preferences list row that carries the Wi-Fi download switch. newInstance inflates the
 * row and wraps it, and the switch is looked up on first access, then cached by lazy.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

/**
 * Provides view holder for preferences list.
 */
class WifiDownloadViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val switch: Switch by lazy {
        itemView.findViewById(R.id.switchWifiDownloadId) as Switch
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, group: ViewGroup?): WifiDownloadViewHolder {
            // Passing false keeps the row unattached, leaving the list to add it while the parent
            // still supplies layout params.
            val view = inflater.inflate(R.layout.item_preferences_wifi_download, group, false)
            return WifiDownloadViewHolder(view)
        }
    }
}

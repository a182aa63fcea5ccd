/*
 * Row holder for the offline-mode layout, which needs no data bound. The private constructor
 * forces creation through newInstance, which inflates the layout unattached so RecyclerView can
 * add it.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class OfflineViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        fun newInstance(layoutInflater: LayoutInflater, container: ViewGroup?): OfflineViewHolder {
            val view = layoutInflater.inflate(R.layout.item_offline_mode, container, false)
            return OfflineViewHolder(view)
        }
    }
}

/*
 * Shows one search-history entry as text and makes the whole row clickable, passing taps to the
 * callback given to bind; newInstance inflates the row without attaching it.
 */
package fm.superplayer.jukebot.current.presentation.search.initial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

import org.jetbrains.anko.onClick

class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val textView: TextView by lazy { itemView.findViewById<View>(R.id.text) as TextView }

    fun bind(text: String, onClick: () -> Unit) {
        this.textView.text = text
        // Each bind sets a new listener on the row, so a reused holder fires only the latest
        // callback.
        itemView.onClick {
            onClick()
        }
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, group: ViewGroup?): HistoryViewHolder {
            val view = inflater.inflate(R.layout.item_history, group, false)
            return HistoryViewHolder(view)
        }
    }
}

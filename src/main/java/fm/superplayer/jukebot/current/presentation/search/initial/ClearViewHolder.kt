/*
 * Sets up the search list's clear-history row. Tapping its button opens a confirmation dialog.
 * Only the positive choice posts a SearchHistoryClearEvent on the default EventBus and then runs
 * the caller's callback; cancel only dismisses the dialog.
 */
package fm.superplayer.jukebot.current.presentation.search.initial

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.SearchHistoryClearEvent
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.onClick

class ClearViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val clearButton: Button by lazy { itemView.findViewById<View>(R.id.clearHistoryButton) as Button }

    fun bind(onClick: () -> Unit) {
        clearButton.onClick {

            AlertDialog.Builder(activity)
                .setTitle(R.string.clear_history_title)
                .setMessage(R.string.clear_history_description)
                .setPositiveButton(R.string.clear) { dialog, which ->
                    EventBus.getDefault().post(SearchHistoryClearEvent())
                    // Runs after the event has been posted, and the dialog is dismissed last.
                    onClick()
                    dialog.dismiss()
                }.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                .create().show()
        }
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, group: ViewGroup?): ClearViewHolder {
            // Passing false keeps the inflated row detached, with the parent supplying only its
            // layout params.
            val view = inflater.inflate(R.layout.item_clear_historic, group, false)
            return ClearViewHolder(view)
        }
    }
}

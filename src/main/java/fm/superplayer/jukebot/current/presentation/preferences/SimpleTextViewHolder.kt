/*
 * Generic view holder whose layout is chosen by the caller, exposing a single text view from
 * whatever layout was inflated.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseViewHolder

class SimpleTextViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {

        /**
         * Inflated with attachToRoot false, so the parent only supplies layout params and the
         * caller's list attaches the row itself.
         */
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?, layoutRes: Int): SimpleTextViewHolder {
            val view = inflater.inflate(layoutRes, parent, false)
            return SimpleTextViewHolder(view)
        }

    }

    /**
     * Any layoutRes passed in must contain a TextView with the id text.
     */
    val textView: TextView by lazy { itemView.findViewById<View>(R.id.text) as TextView }

}

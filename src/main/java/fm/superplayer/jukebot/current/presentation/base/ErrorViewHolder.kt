/*
 * Holder for a load-error row whose retry button is looked up lazily on first access. The private
 * constructor makes newInstance the only way to build one.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class ErrorViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val button: Button by lazy {
        itemView.findViewById<View>(R.id.btn_retry) as Button
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): ErrorViewHolder {
            val itemView = inflater.inflate(R.layout.item_load_error, parent, false)
            return ErrorViewHolder(itemView)
        }
    }
}

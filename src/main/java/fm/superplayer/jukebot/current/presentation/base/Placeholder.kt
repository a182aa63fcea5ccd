/*
 * Skeleton row shown while list content loads. bind fills the text with blank spaces and plays a
 * fade animation on the whole row.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

class Placeholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.text)
    }

    fun bind(index: Int) {
        // start loading animation.
        val text = if ((index % 2) == 0) "                                             " else "                     "
        textView?.text = text
        itemView.startAnimation(AnimationUtils.loadAnimation(itemView.context, R.anim.set_alpha_fade))
    }
}

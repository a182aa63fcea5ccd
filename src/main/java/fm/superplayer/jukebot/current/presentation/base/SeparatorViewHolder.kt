/*
 * Row for a section separator with a title text and a link button, inflated from its own layout by
 * newInstance. Both views are found lazily on first access.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import fm.superplayer.jukebot.R

class SeparatorViewHolder(view: View) : BaseViewHolder(view) {
	val textView: TextView by lazy {
		// The cast throws if this id points at another view type.
		view.findViewById<View>(R.id.text) as TextView
	}

	val button: Button by lazy {
		view.findViewById<View>(R.id.link) as Button
	}
	
	companion object {
		@Suppress("UNUSED")
		fun newInstance(layoutInflater: LayoutInflater, container: ViewGroup?) =
				SeparatorViewHolder(layoutInflater.inflate(R.layout.item_separator_see_all, container, false))
	}
}

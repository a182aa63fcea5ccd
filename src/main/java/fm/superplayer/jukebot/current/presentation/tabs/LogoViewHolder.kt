/*
 * Row holder that shows one image resource in the logo layout. The private constructor means
 * instances come only from newInstance, and bind sets the picture.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R

import kotlinx.android.synthetic.main.item_logo.view.*

class LogoViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        fun newInstance(layoutInflater: LayoutInflater, container: ViewGroup?): LogoViewHolder {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val view = layoutInflater.inflate(R.layout.item_logo, container, false)
            return LogoViewHolder(view)
        }
    }

    fun bind(imageResId: Int) {
        itemView.ivLogo.setImageResource(imageResId)
    }
}

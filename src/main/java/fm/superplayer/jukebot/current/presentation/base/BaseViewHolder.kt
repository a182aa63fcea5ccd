/*
 * Holder base that exposes the host AppCompatActivity by casting the view's context, which must be
 * one, and offers lazy child view lookups by id.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
    val activity: AppCompatActivity = containerView.context as AppCompatActivity

    fun <V : View> viewById(id: Int): Lazy<V> = lazy { itemView.findViewById<V>(id) }

}

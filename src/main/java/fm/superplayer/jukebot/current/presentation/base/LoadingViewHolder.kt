/*
 * List row that shows an animated loading indicator. It is created only through newInstance, which
 * inflates its own item layout, and each call to bind starts the animation.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView

class LoadingViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        @Suppress("UNUSED")
        fun newInstance(layoutInflater: LayoutInflater, container: ViewGroup?) =
                LoadingViewHolder(layoutInflater.inflate(R.layout.item_loading_playlists, container, false))
    }

    private val loadingImageView: AnimationImageView by lazy {
        // Looked up on first bind; the cast throws if the view with this id is not an
        // AnimationImageView.
        view.findViewById<View>(R.id.loading_view) as AnimationImageView
    }

    fun bind() {
        loadingImageView.startAnimation()
    }
}

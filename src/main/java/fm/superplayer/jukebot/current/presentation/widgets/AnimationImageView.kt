/*
 * Wraps an inflated layout whose loadingView can carry a frame animation as its background, and
 * lets callers show and run it or hide and halt it. At construction a drawable from the view's XML
 * attributes becomes that background. startAnimation and stopAnimation then act on whatever
 * background is present, and touch it only when it is an AnimationDrawable.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setCompatBackground

class AnimationImageView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val loadingView: View by lazy { findViewById<View>(R.id.loadingView) }

    init {
        // Inflation has to come before any use of loadingView, because its lazy lookup runs once
        // and keeps what it finds.
        LayoutInflater.from(context).inflate(R.layout.view_animation_image, this, true)
        if (attrs != null) {
            if (loadingView is ImageView) {
                val array = context.obtainStyledAttributes(attrs, R.styleable.AnimationImageView, defStyle, 0)
                // Index 0 is the only styled attribute read, and a null result leaves the current
                // background in place.
                val background = array.getDrawable(0)
                array.recycle()

                (loadingView as ImageView).setImageBitmap(null)
                background?.let { loadingView.setCompatBackground(background) }
            }
        }
    }

    fun startAnimation() {
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
        if (loadingView.visibility != View.VISIBLE) loadingView.visibility = View.VISIBLE

        val background = loadingView.background

        if (background != null && background is AnimationDrawable) {
            background.start()
        }
    }

    fun stopAnimation() {
        // This hides the whole widget; startAnimation makes it visible again.
        visibility =  View.GONE

        val background = loadingView.background

        if (background != null && background is AnimationDrawable) {
            // Only a running animation is stopped, so a second stop call in a row leaves the
            // drawable alone.
            if (background.isRunning) background.stop()
        }
    }
}

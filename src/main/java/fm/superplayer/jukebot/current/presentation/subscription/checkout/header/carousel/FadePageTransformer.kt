/*
 * Fades each page by its offset from the centre: fully visible at 0, invisible at one page away or
 * further, and linear in between. For example, position -0.25 gives alpha 0.75.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel

import android.view.View

import androidx.viewpager.widget.ViewPager

import kotlin.math.abs

class FadePageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        if (position <= -1f || position >= 1f)
            view.alpha = 0f
        else if (position == 0f)
            view.alpha = 1f
        else
            view.alpha = 1 - abs(position)
    }
}

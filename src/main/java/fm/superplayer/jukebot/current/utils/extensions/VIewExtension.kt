/*
 * View and margin helpers: version-gated margin and background setters, a string lookup through
 * the view's context, and two animations. expandAnimation grows the layout height with a
 * ValueAnimator; alphaAnimation runs an AlphaAnimation that the fade-in and fade-out helpers wrap
 * with fixed alpha ranges.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator

import androidx.annotation.StringRes

import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils

fun ViewGroup.MarginLayoutParams.setMarginTopCompat(topMargin: Int) {
    // Below API 17 setMargins rewrites all four margins, reusing the current left, right and
    // bottom values.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        this.topMargin = topMargin
    } else {
        setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    }
}

fun ViewGroup.MarginLayoutParams.setMarginEndCompat(marginEnd: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        setMarginEnd(marginEnd)
    } else {
        // Below API 17 there is no end margin, so the value is written as the right margin.
        setMargins(leftMargin, topMargin, marginEnd, bottomMargin)
    }
}

fun View.getString(@StringRes resId: Int): String {
    return context.getString(resId)
}

@SuppressLint("NewApi")
fun View.setCompatBackground(background: Drawable) {
    // setBackground is only called when AndroidAPIUtils.isPosOrEqualJellyBean() is true; the lint
    // suppression covers that call.
    if (AndroidAPIUtils.isPosOrEqualJellyBean()) {
        setBackground(background)
    } else {
        setBackgroundDrawable(background)
    }
}

fun View.setMarginTop(topMargin: Int) {
    // The cast throws if the layout params are not MarginLayoutParams; reassigning them applies
    // the change.
    val lp = layoutParams as ViewGroup.MarginLayoutParams
    lp.topMargin = topMargin
    layoutParams = lp
}

fun View.expandAnimation(duration: Long, height: Int, listener: Animator.AnimatorListener?) {
    // Height is zeroed before the view becomes visible so it starts collapsed; each frame writes
    // the animated value into the height and requests layout, decelerating toward the target.
    layoutParams.height = 0
    visibility = View.VISIBLE
    val valueAnimator = ValueAnimator.ofInt(0, height)
    valueAnimator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    valueAnimator.interpolator = DecelerateInterpolator()
    valueAnimator.duration = duration
    listener?.let { valueAnimator.addListener(it) }
    valueAnimator.start()
}

fun View.alphaAnimation(duration: Long, fromAlpha: Float, toAlpha: Float, completion: ((View) -> Unit)?) {
    val animation = AlphaAnimation(fromAlpha, toAlpha)
    animation.duration = duration
    animation.setAnimationListener(object: Animation.AnimationListener {
        override fun onAnimationRepeat(p0: Animation?) {
        }

        // The completion receives the animated view, not the Animation.
        override fun onAnimationEnd(p0: Animation?) {
            completion?.invoke(this@alphaAnimation)
        }
        override fun onAnimationStart(p0: Animation?) {
        }
    })
    startAnimation(animation)
}

fun View.alphaFadeInAnimation(duration: Long = 400L, completion: ((View) -> Unit)? = null) {
    alphaAnimation(duration, 0.0f, 1.0f, completion)
}

fun View.alphaFadeOutAnimation(duration: Long = 400L, completion: ((View) -> Unit)? = null) {
    alphaAnimation(duration, 1.0f, 0.0f, completion)
}

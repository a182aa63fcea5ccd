// Stands in for FancyShowCaseView (me.toptas.fancyshowcase.FancyShowCaseView, a Kotlin library):
// an overlay added on top of the activity's window that dims everything but a circle around the
// focused view (with a border), shows the custom layout it is given, and goes away on hide() (or on
// a touch, with closeOnTouch), telling its DismissListener.
package me.toptas.fancyshowcase

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class FancyShowCaseView private constructor(private val activity: Activity, private val b: Settings) : FrameLayout(activity) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = b.focusBorderColor
        strokeWidth = b.focusBorderSize.toFloat()
    }
    private val focusPath = Path()
    private var focusX = 0f
    private var focusY = 0f
    private var focusRadius = 0f

    init {
        setWillNotDraw(false)
    }

    fun show() {
        if (b.delay > 0) activity.window.decorView.postDelayed({ attach() }, b.delay.toLong()) else attach()
    }

    /**
     * The overlay is added at once with no enter animation, where the library animates it in by
     * default.
     */
    private fun attach() {
        if (parent != null || activity.isFinishing) return
        removeAllViews()
        if (b.layoutRes != 0) {
            val view = LayoutInflater.from(activity).inflate(b.layoutRes, this, false)
            addView(view)
            b.inflateListener?.onViewInflated(view)
        }
        (activity.window.decorView as ViewGroup).addView(this,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
        // As the library does once its exit animation ends: the listener hears of it afterwards, not within hide().
        activity.window.decorView.post { b.dismissListener?.onDismiss(null) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        focusPath.reset()
        val focus = b.focusView ?: return
        val target = IntArray(2).also { focus.getLocationInWindow(it) }
        val self = IntArray(2).also { getLocationInWindow(it) }
        focusX = target[0] - self[0] + focus.width / 2f
        focusY = target[1] - self[1] + focus.height / 2f
        focusRadius = Math.hypot(focus.width.toDouble(), focus.height.toDouble()).toFloat() / 2f
        // Only a circle is cut out around the focused view, where the library can also focus a
        // rounded rectangle.
        focusPath.addCircle(focusX, focusY, focusRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipOutPath(focusPath)
        canvas.drawColor(b.backgroundColor)
        canvas.restore()
        if (b.focusView != null && b.focusBorderSize > 0) canvas.drawCircle(focusX, focusY, focusRadius, borderPaint)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // A touch on the focused circle goes through to the view under it when that is enabled.
        if (b.enableTouchOnFocusedView && b.focusView != null &&
                Math.hypot((event.x - focusX).toDouble(), (event.y - focusY).toDouble()) <= focusRadius) return false
        if (super.dispatchTouchEvent(event)) return true
        if (b.closeOnTouch && event.action == MotionEvent.ACTION_UP) hide()
        return true
    }

    companion object {
        @JvmStatic
        fun isVisible(activity: Activity): Boolean = current(activity) != null

        @JvmStatic
        fun hideCurrent(activity: Activity) {
            current(activity)?.hide()
        }

        private fun current(activity: Activity): FancyShowCaseView? {
            val root = activity.window.decorView as ViewGroup
            return (root.childCount - 1 downTo 0).map { root.getChildAt(it) }.firstOrNull { it is FancyShowCaseView } as FancyShowCaseView?
        }
    }

    private class Settings {
        var focusView: View? = null
        var focusBorderColor = 0
        var focusBorderSize = 0
        var backgroundColor = 0xCC000000.toInt()
        var closeOnTouch = true
        var enableTouchOnFocusedView = false
        var layoutRes = 0
        var inflateListener: OnViewInflateListener? = null
        var delay = 0
        var dismissListener: DismissListener? = null
    }

    class Builder(private val activity: Activity) {
        private val s = Settings()

        fun focusOn(view: View) = apply { s.focusView = view }
        fun focusBorderColor(color: Int) = apply { s.focusBorderColor = color }
        fun focusBorderSize(size: Int) = apply { s.focusBorderSize = size }
        fun backgroundColor(color: Int) = apply { s.backgroundColor = color }
        fun closeOnTouch(close: Boolean) = apply { s.closeOnTouch = close }
        fun enableTouchOnFocusedView(enable: Boolean) = apply { s.enableTouchOnFocusedView = enable }
        fun customView(layoutResource: Int, listener: OnViewInflateListener) = apply {
            s.layoutRes = layoutResource
            s.inflateListener = listener
        }
        fun delay(delayInMillis: Int) = apply { s.delay = delayInMillis }
        fun dismissListener(listener: DismissListener) = apply { s.dismissListener = listener }
        fun build() = FancyShowCaseView(activity, s)
    }
}

/*
 * Turns raw touches on a plain view into taps, holds and horizontal swipes for a
 * GestureViewListener. Each event goes first to a GestureDetector driven by a
 * SwipeGestureDetector; its left and right swipes are passed on, and top and bottom swipes are
 * dropped. A down on the first pointer records its id and time and schedules a hold check 100 ms
 * later. The matching up then reports a click if under 100 ms passed, or otherwise a hold release.
 * handlingPointerId and clickTimeStamp are shared by the down, up and cancel paths, with -1
 * meaning no press is tracked.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.annotation.TargetApi
import android.content.Context
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureView : View, SwipeGestureDetector.SwipeListener {

    //region Constructors
    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    //endregion

    /************ DELEGATE ****************/
    var listener: GestureViewListener? = null

    /************* SWIPE ******************/
    private val swipeGestureDetector = GestureDetector(context, SwipeGestureDetector(this))


    //region SwipeGestureDetector.Listener
    override fun onSwipeLeft() {
        listener?.onSwipeLeft()
    }

    override fun onSwipeRight() {
        listener?.onSwipeRight()
    }

    override fun onSwipeTop() {
        // Do nothing
    }

    override fun onSwipeBottom() {
        // Do nothing
    }
    //endregion


    /************** EVENTS ****************/
    // -1 means no pointer is being handled
    private var handlingPointerId = -1
    private var clickTimeStamp: Long = 0

    /************* HOLDING ****************/
    private var isHolding = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        swipeGestureDetector.onTouchEvent(event)
        // Only the first pointer's down and the last pointer's up match here. Other pointer
        // actions, apart from a cancel, reach only the swipe detector.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_UP -> onTouchUp(event)
            MotionEvent.ACTION_CANCEL -> onTouchCancel()
        }
        // Returning true claims the whole gesture, so this view keeps receiving the move and up
        // events that the swipe detector and onTouchUp rely on.
        return true
    }

    private fun onTouchDown(event: MotionEvent) {
        val pointerId = event.getPointerId(0)
        if (pointerId != handlingPointerId) {
            handlingPointerId = pointerId
            clickTimeStamp = System.currentTimeMillis()
            // The delayed check starts a hold only if no up or cancel has reset handlingPointerId
            // to -1 in the meantime.
            handler.postDelayed({
                if (handlingPointerId != -1) {
                    isHolding = true
                    listener?.onHoldStarted()
                }
            }, 100)
        }
    }

    private fun onTouchCancel() {
        if (handlingPointerId != -1) {
            // A cancel reports a release only when the press lasted at least 100 ms, the same
            // delay after which the hold was started.
            val holdStarted = System.currentTimeMillis() - clickTimeStamp >= 100
            handlingPointerId = -1
            if (holdStarted) listener?.onHoldReleased()
        }
    }

    private fun onTouchUp(event: MotionEvent) {
        val pointerID = event.getPointerId(0)
        if (pointerID == handlingPointerId) {
            val clickInterval = System.currentTimeMillis() - clickTimeStamp
            if (clickInterval < 100) {
                // Taps past 30% of the width count as RIGHT, so on a 1000 px wide view x = 250
                // gives LEFT and x = 400 gives RIGHT.
                val x = if (event.x > width * 0.3) ClickSide.RIGHT else ClickSide.LEFT
                clickTimeStamp = 0
                handlingPointerId = -1
                listener?.onClick(PointF(event.x, event.y), x)
            } else {
                handlingPointerId = -1
                listener?.onHoldReleased()
            }
        }
    }

}

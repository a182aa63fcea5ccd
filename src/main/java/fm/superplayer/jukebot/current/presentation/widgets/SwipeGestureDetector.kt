/*
 * Turns a fling into one of four swipe callbacks. The axis with the larger travel is chosen, and
 * both the distance and the speed along it must exceed 100. The return value tells GestureDetector
 * whether the fling was consumed.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureDetector(private val listener: SwipeListener?) : GestureDetector.SimpleOnGestureListener() {

	interface SwipeListener {
		fun onSwipeRight()
		fun onSwipeLeft()
		fun onSwipeTop()
		fun onSwipeBottom()
	}

	override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
		if (e1 != null && e2 != null) {
			try {
				val diffY = e2.y - e1.y
				val diffX = e2.x - e1.x
				// When travel is equal on both axes, the vertical branch is used.
				if (abs(diffX) > abs(diffY)) {
					if (abs(diffX) > 100 && abs(velocityX) > 100) {
						// A rightward move (positive diffX) reports onSwipeLeft, and a leftward
						// one reports onSwipeRight.
						if (diffX > 0) {
							listener?.onSwipeLeft()
						} else {
							listener?.onSwipeRight()
						}
						return true
					}
				} else {
					if (abs(diffY) > 100 && abs(velocityY) > 100) {
						if (diffY > 0) {
							listener?.onSwipeBottom()
						} else {
							listener?.onSwipeTop()
						}
						return true
					}
				}
			} catch (exception: Exception) {
				exception.printStackTrace()
			}
		}

		return false

	}

}

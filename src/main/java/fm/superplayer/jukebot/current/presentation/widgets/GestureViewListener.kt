package fm.superplayer.jukebot.current.presentation.widgets

import android.graphics.PointF

/**
 * Callbacks from GestureView. Each handled press ends in either onClick or onHoldReleased.
 */
interface GestureViewListener {

    /** ON BUTTON TAP **/
    fun onClick(location: PointF, clickSide: ClickSide);

    /** ON HOLD BUTTON **/
    fun onHoldStarted();
    fun onHoldReleased();

    /** ON SWIPE **/
    fun onSwipeLeft();
    fun onSwipeRight();

}

package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Takes the place of the sheet dialog's own callback: a sheet dragged away dismisses its dialog.
 */
internal class BottomSheetStateCallback(private val showListener: BottomSheetShowListener) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            showListener.dialog.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Registers a state callback on the bottom sheet once the dialog has been shown.
 *
 * @property dialog The bottomsheet dialog
 * @constructor Creates a listener that is triggered when the dialog is shown.
 */
internal class BottomSheetShowListener(val dialog: AddToPlaylistDialog) : DialogInterface.OnShowListener {

    /**
     * Casting throws unless the shown dialog is a BottomSheetDialog; if the sheet view is absent,
     * no callback is registered.
     */
    override fun onShow(dialog: DialogInterface?) {
        (dialog as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.also {
            val fullBehavior = BottomSheetBehavior.from(it)
            // Here this is the listener, not the dialog.
            fullBehavior.setBottomSheetCallback(BottomSheetStateCallback(this))
        }
    }

}

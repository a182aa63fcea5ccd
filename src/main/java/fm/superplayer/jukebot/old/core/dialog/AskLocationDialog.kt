/*
 * Shows a title-less dialog with two buttons; each button runs the caller's matching callback and
 * then dismisses the dialog.
 */
package fm.superplayer.jukebot.old.core.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.view.CustomButton

class AskLocationDialog(context: Context,
                        val positiveAction: () -> Unit,
                        val negativeAction: () -> Unit) : Dialog(context) {

    /**
     * Resolved lazily because the views exist only after setContentView runs in onCreate; looking
     * them up earlier would return null.
     */
    private val positiveButton: CustomButton by lazy { findViewById<CustomButton>(R.id.vs_permission_location_button_positive) }
    private val negativeButton: CustomButton by lazy { findViewById<CustomButton>(R.id.vs_permission_location_button_negative) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because Android throws when a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ask_location)

        negativeButton.setOnClickListener {
            negativeAction()
            dismiss()
        }

        positiveButton.setOnClickListener {
            positiveAction()
            dismiss()
        }
    }
}

/*
 * Shows a dialog for picking high or low audio quality and reports the choice to whoever set
 * onSelectAudioQuality. onCreateDialog inflates the layout, wires both option views through
 * initViews, and builds the alert with a cancel button. Either option dismisses the dialog and
 * then passes the matching AudioQuality to the callback. The callback must be set before the user
 * taps for the choice to reach anyone.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.AudioQuality
import org.jetbrains.anko.onClick

/**
 * A class for streaming quality selection dialog fragment.
 */
class StreamingQualityDialogFragment : DialogFragment() {

    /**
     * Stays null unless the host assigns it, and a null callback means a tap only closes the
     * dialog.
     */
    var onSelectAudioQuality: ((AudioQuality) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = activity.layoutInflater

        val viewRoot = layoutInflater.inflate(R.layout.streaming_quality_dialog_fragment, null)
        initViews(viewRoot)

        val builder = AlertDialog.Builder(activity).apply {
            setView(viewRoot)
            setTitle(R.string.audio_quality)
            setIcon(R.drawable.ic_streaming_quality)
            setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        }

        val dialog = builder.create()
        // The button bar is only built when the dialog shows, so the negative button is looked up
        // in the show listener.
        dialog.setOnShowListener {
            // Center the cancel button in the button bar
            val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            val params = cancelButton?.layoutParams as? LinearLayout.LayoutParams
            params?.gravity = Gravity.CENTER
            cancelButton?.layoutParams = params
        }

        return dialog
    }

    private fun initViews(view: View) {
        (view.findViewById(R.id.hq_audio_quality) as View).onClick {
            // Dismissal comes first, so the callback runs while the dialog is already closing.
            dismiss()
            onSelectAudioQuality?.invoke(AudioQuality.HQ)
        }

        (view.findViewById(R.id.lq_audio_quality) as View).onClick {
            dismiss()
            onSelectAudioQuality?.invoke(AudioQuality.LQ)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

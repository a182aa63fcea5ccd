/*
 * Shows a Material Snackbar with colored message text, a colored action and an optional background
 * color. A Handler dismisses it after a given delay, instead of the Snackbar's own duration
 * setting.
 */
package fm.superplayer.jukebot.old.communication.snackbar

import android.content.Context
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {

    fun showSnackBar(
            context: Context,
            view: View?,
            backgroundColor: Int? = null,
            text: String,
            textColor: Int,
            actionText: String,
            actionTextColor: Int,
            onClickListener: View.OnClickListener,
            duration: Int
            ) {
        // With no view to anchor to, the call does nothing.
        if (view == null) return
        val messageSb = SpannableStringBuilder().append(text)
        // The span runs from 0 to text.length, so every character of the message gets textColor.
        messageSb.setSpan(
                ForegroundColorSpan(textColor),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                         )
        // LENGTH_INDEFINITE keeps the bar up until the delayed dismiss below runs, so duration
        // only sets that delay in milliseconds.
        val snackbar = Snackbar.make(view, messageSb, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(actionText, onClickListener)
        snackbar.setActionTextColor(actionTextColor)
        val snackBarView = snackbar.view
        if (backgroundColor != null) snackBarView.setBackgroundColor(backgroundColor)

        // Handler() binds to the calling thread's Looper, so this must be called on a Looper
        // thread. For example, a duration of 3000 dismisses the bar three seconds after this call.
        Handler().postDelayed({
                                  snackbar.dismiss()
                              }, duration.toLong())

        snackbar.show()
    }
}

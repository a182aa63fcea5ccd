package fm.superplayer.jukebot.current.presentation.tour

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setMarginTopCompat

import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

/**
 * Class responsible to init and configure a ShowCase with our custom view
 */
class ShowCaseWrapper(
    activity: Activity,
    private val showCase: ShowCase,
    private val enableViewClick: Boolean,
    private val showTextInTheMiddle: Boolean,
    private val delayInMillis: Int? = null,
    private val onDismiss: (() -> Unit)? = null
) : BaseShowCaseWrapper(activity) {

    /**
     * Method responsible to init and configure a Fancy Show Case Builder
     */
    fun show() {
        val builder = baseBuilder(showCase.viewToFocus).apply {
            closeOnTouch(true)
            // Lets the highlighted view still receive clicks when enableViewClick is true.
            enableTouchOnFocusedView(enableViewClick)
            customView(R.layout.view_tour, OnViewInflateListener { onInflateCustomView(it) })
            delayInMillis?.let { delay(it) }
            // Both skip and dismiss call the same callback, so the caller hears about either
            // ending.
            onDismiss?.let {
                dismissListener(object : DismissListener {
                    override fun onSkipped(id: String?) = it()
                    override fun onDismiss(id: String?) = it()
                })
            }
        }
        builder.build().show()
    }

    private fun onInflateCustomView(view: View) {
        setupContainer(view.findViewById(R.id.text_container))
        setupTexts(view)
        view.findViewById<Button>(R.id.btnUnderstood).setOnClickListener(View.OnClickListener {
            // Hides whatever show case is visible on this activity through the shared dismiss.
            dismiss(activity)
        })
    }

    /**
     * Method responsible to whether show items in middle screen or not
     *
     * @param container - Main View container
     */
    private fun setupContainer(container: View) {
        // Replaces the container's params; the top margin applies in both modes and only the
        // vertical gravity changes.
        val params = with(FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)) {
            setMarginTopCompat(activity.resources.getDimensionPixelSize(R.dimen.margin_medium))
            gravity = if (showTextInTheMiddle) Gravity.CENTER_VERTICAL or Gravity.START else Gravity.TOP or Gravity.START
            this
        }
        container.layoutParams = params
        // Needed so the replaced params take effect.
        container.requestLayout()
    }

    /**
     * Method responsible for setting data into (example: TextView, Button, EditText etc.)
     *
     * @param view - Some root View contains all childrens that will be set
     */
    private fun setupTexts(view: View) {
        // The highlight text is not shown in this layout.
        view.findViewById<TextView>(R.id.textViewTitle).setText(showCase.title)
        view.findViewById<TextView>(R.id.textViewSubtitle).setText(showCase.subtitle)
    }
}

/*
 * A dialog that shows a title, a description and up to two buttons. Each button appears only when
 * its text is given, and a click runs its action and then dismisses the dialog. Views are looked
 * up lazily and first read in onCreate after setContentView. An optional ButtonsAppearance
 * recolours the buttons. The companion functions build preset dialogs from string resources and
 * show them at once.
 */
package fm.superplayer.jukebot.old.jukebot.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.openBrowser
import fm.superplayer.jukebot.old.jukebot.view.CustomButton

class ConfirmationDialog constructor(context: Context,
                                     val positiveAction: () -> Unit,
                                     val negativeAction: () -> Unit,
                                     private val title: String,
                                     private val description: String,
                                     private val positiveBtnTxt: String? = null,
                                     private val negativeBtnTxt: String? = null,
                                     private val buttonsAppearance: ButtonsAppearance? = null) : Dialog(context) {

    /**
     * These lookups are lazy, so their first access must come after setContentView; before that,
     * findViewById returns null and the non-null cast throws.
     */
    private val positiveButton: CustomButton by lazy {
        findViewById(R.id.positiveButton) as CustomButton
    }

    private val negativeButton: CustomButton by lazy {
        findViewById(R.id.negativeButton) as CustomButton
    }

    private val titleTxtView: TextView by lazy {
        findViewById(R.id.title) as TextView
    }

    private val descriptionTxtView: TextView by lazy {
        findViewById(R.id.description) as TextView
    }

    /**
     * Convenience form for dialogs without a negative action: it passes an empty lambda, so a
     * negative button, if shown, only dismisses.
     */
    constructor(context: Context,
                positiveAction: () -> Unit,
                title: String,
                description: String,
                positiveBtnTxt: String? = null,
                negativeBtnTxt: String? = null,
                buttonsAppearance: ButtonsAppearance? = null)
            : this(context, positiveAction, {}, title, description, positiveBtnTxt, negativeBtnTxt, buttonsAppearance)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_delete_confirmation)

        titleTxtView.text = title
        descriptionTxtView.text = description

        // A null text hides the button entirely, so its action can never run; the action is
        // invoked before dismiss.
        if (positiveBtnTxt != null) {
            positiveButton.text = positiveBtnTxt
            positiveButton.setOnClickListener {
                positiveAction.invoke()
                dismiss()
            }
        } else {
            positiveButton.visibility = View.GONE
        }

        if (negativeBtnTxt != null) {
            negativeButton.text = negativeBtnTxt
            negativeButton.setOnClickListener {
                negativeAction.invoke()
                dismiss()
            }
        } else {
            negativeButton.visibility = View.GONE
        }

        // Applied after text and visibility are set; the negative button gets only a text colour,
        // not background colours.
        buttonsAppearance?.let {
            positiveButton.setTextColor(it.positiveButtonTextColor)
            positiveButton.setColor(it.positiveButtonBackgroundColor)
            positiveButton.setPressedColor(it.positiveButtonBackgroundPressedColor)
            negativeButton.setTextColor(it.negativeButtonTextColor)
        }
    }

    companion object {
        /**
         * Single-button dialog whose action is empty, so tapping the button only closes it.
         */
        fun showApplePlanExchangeDialog(context: Context) {
            val positiveAction = { }
            val title = context.getString(R.string.upgrade_invalid_integrator_title)
            val description = context.getString(R.string.upgrade_invalid_integrator_description)
            val positiveBtnText = context.getString(R.string.ok)

            ConfirmationDialog(context, positiveAction, title, description, positiveBtnText).show()
        }

        /**
         * Same single-button form as above, with downgrade texts.
         */
        fun showDowngradedDialog(context: Context) {
            val positiveAction = { }
            val title = context.getString(R.string.downgraded_status_alert_title)
            val description = context.getString(R.string.downgraded_status_alert_description)
            val positiveBtnText = context.getString(R.string.understood)

            ConfirmationDialog(context, positiveAction, title, description, positiveBtnText).show()
        }

        /**
         * Two-button dialog: the positive button opens a support article in the browser, and the
         * negative one only dismisses.
         */
        fun showCarrierPlanExchangeDialog(context: Context) {
            val positiveAction = { context.openBrowser("https://support.example/hc/pt-br/articles/115012168568") }
            val negativeAction = { }
            val title = context.getString(R.string.upgrade_invalid_integrator_title)
            val description = context.getString(R.string.upgrade_invalid_integrator_carrier_description)
            val positiveBtnText = context.getString(R.string.know_more)
            val negativeBtnText = context.getString(R.string.ok)

            // Uses the primary constructor because an explicit negative action is passed.
            ConfirmationDialog(context, positiveAction, negativeAction, title, description, positiveBtnText, negativeBtnText).show()
        }
    }
}

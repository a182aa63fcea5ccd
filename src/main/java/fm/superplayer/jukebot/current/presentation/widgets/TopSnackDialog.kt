/*
 * Shows a transparent, undimmed card pinned near the top of the screen, filled from a Data holder
 * with an image, three texts and two buttons. The caller passes Data through setData before show.
 * The lifecycle then places the window in onCreateView, sets the slide animation in
 * onActivityCreated, binds the views in onViewCreated and clears dimming in onStart. Each state
 * change is reported by setting the action on the shared DismissableEvent and posting it on the
 * default EventBus: SHOW on each resume, CLICK or DISMISS on a button press.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.app.Activity
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.DismissableEvent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.act
import org.jetbrains.anko.onClick

class TopSnackDialog : DialogFragment() {

    /**
     * Held only in this field and not in the fragment arguments, so after the fragment is
     * recreated it is null, and the dialog closes when it starts.
     */
    private var data: Data? = null

    fun setData(data: Data?) {
        this.data = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the layout is inflated, so the window's gravity, offset and background are
        // already set when the content is first laid out.
        setupTopPosition()
        return inflater!!.inflate(R.layout.dialog_top_snack, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupAnimation()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onStart() {
        super.onStart()
        removeDimBackground()
        // A dialog rebuilt without its data (its texts and actions) can't be acted on.
        if (data == null) dismiss()
    }

    override fun onResume() {
        super.onResume()
        data?.let {
            // The same event object is reused, so each return to the foreground overwrites its
            // action and posts SHOW again.
            it.event.action = EventAction.SHOW
            EventBus.getDefault().post(it.event)
        }
    }

    private fun setupTopPosition() {
        dialog.window!!.apply {
            setGravity(Gravity.TOP)
            attributes = attributes.apply {
                x = 0
                // Offsets the card from the top edge by margin_small instead of touching it.
                y = resources.getDimensionPixelSize(R.dimen.margin_small)
                // FLAG_DIM_BEHIND stays set but with zero amount, so nothing behind the card is
                // darkened.
                dimAmount = 0f
                flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            }
            // The transparent window background leaves only the inflated layout visible.
            setBackgroundDrawable(ContextCompat.getDrawable(act, R.drawable.selector_transparent))
        }
    }

    private fun setupAnimation() {
        dialog.window?.setWindowAnimations(R.style.SlidDownSlideInAnimation)
    }

    private fun removeDimBackground() {
        // Reads, edits and writes the attributes back, because the window only applies changes
        // made through the attributes setter.
        val window = dialog.window
        val layoutParams = window?.attributes

        layoutParams?.apply {
            dimAmount = 0.0f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }

        window?.attributes = layoutParams
    }

    private fun setupView() {
        // With no data the views keep their layout defaults, and onStart then closes the dialog.
        data?.apply {
            (view?.findViewById<View>(R.id.imgAvatar) as ImageView).setImageResource(this.image)
            (view?.findViewById<View>(R.id.txtTitle) as TextView).text = this.title
            (view?.findViewById<View>(R.id.txtSubtitle) as TextView).text = this.subtitle
            (view?.findViewById<View>(R.id.txtBody) as TextView).text = this.description

            (view?.findViewById<View>(R.id.btnIgnore) as Button).apply {
                this.text = negativeText
                // Order is the caller's action first, then the DISMISS post, then closing, so
                // subscribers hear of the event while the dialog is still attached.
                onClick {
                    negativeAction.invoke(Unit)
                    event.action = EventAction.DISMISS
                    EventBus.getDefault().post(event)
                    dismiss()
                }
            }

            (view?.findViewById<View>(R.id.btnEnjoyNow) as Button).apply {
                this.text = positiveText
                // Same order as the ignore button, but it posts CLICK, letting subscribers tell
                // acceptance from dismissal.
                onClick {
                    positiveAction.invoke(Unit)
                    event.action = EventAction.CLICK
                    EventBus.getDefault().post(event)
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun show(fragmentManager: FragmentManager) {
        // At most one dialog is kept under TAG: an existing one is dismissed and this one shown in
        // its place. If the tagged fragment is not a DialogFragment, nothing is shown.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        } else {
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment is DialogFragment) {
                fragment.dismiss()
                show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Holds everything the card displays, plus the two button callbacks and the event that is
     * posted for it.
     */
    class Data(
        val image: Int,
        val title: String,
        val subtitle: String,
        val description: String,
        val negativeText: String,
        val positiveText: String,
        val negativeAction: (Unit) -> Unit,
        val positiveAction: (Unit) -> Unit,
        val event: DismissableEvent
    ) {
        /**
         * Builds trial-offer texts. The description format receives trialDays first and the app
         * name second, so with trialDays 7 the string gets 7, then the app name. Ignore runs an
         * empty action. Enjoy now opens payment only if a navigator is given; otherwise it just
         * posts CLICK and closes.
         */
        constructor(
            activity: Activity,
            image: Int,
            @StringRes
            descriptionRes: Int,
            trialDays: Long,
            subscriptionNavigator: SubscriptionNavigator?,
            event: DismissableEvent
        ) : this(
            image = image,
            title = activity.getString(R.string.top_snack_trial_title),
            subtitle = activity.getString(R.string.top_snack_trial_subtitle),
            description = String.format(
                Locale.getDefault(),
                activity.getString(descriptionRes),
                trialDays,
                activity.getString(R.string.app_name)
            ),
            negativeText = activity.getString(R.string.ignore),
            positiveText = activity.getString(R.string.enjoy_now),
            negativeAction = {

            },
            positiveAction = {
                subscriptionNavigator?.startPaymentActivity()
            },
            event = event
        )
    }

    companion object {

        /**
         * Fragment tag used by show to find an instance that is already on screen.
         */
        private const val TAG = "top_snack_tag"
    }
}

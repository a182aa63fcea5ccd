/*
 * Shows the number of trial days left, read from an intent extra that start sets. The dismiss
 * button and the main button both post DISMISS and close the screen. Events are
 * WelcomeInterviewEvents posted through the base class, which also posts SHOW on resume.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.EventAction
import fm.superplayer.jukebot.current.model.WelcomeInterviewEvent
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.jetbrains.anko.act
import org.jetbrains.anko.onClick

class TrialRemainingDaysActivity : TrackableSubscriptionActivity() {

    companion object {

        private const val KEY_REMAINING_DAYS: String = "remaining_days_key"

        /**
         * Writes the count under KEY_REMAINING_DAYS, the key that extractRemainingDays reads back.
         */
        fun start(context: Context, remainingDays: Int) {
            val intent = Intent(context, TrialRemainingDaysActivity::class.java)
                    .putExtra(KEY_REMAINING_DAYS, remainingDays)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var navigator: SubscriptionNavigator

    /**
     * Read on first use in setupViews, when the launching intent is available.
     */
    private val remainingDays: Int by lazy { extractRemainingDays() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trial_remaining_days)
        ActivityComponent.init(this).inject(this)
        setupViews()
    }

    private fun setupViews() {
        findViewById<ImageButton>(R.id.trial_remaining_days_dismiss_button).onClick {
            dismiss()
        }
        // The plural is used only for counts above 1. For example, 3 gives days, while 1, 0 and
        // negative values give day.
        val dayString = if (remainingDays > 1) getString(R.string.days) else getString(R.string.day)
        findViewById<TextView>(R.id.trial_remaining_days_number_text).text = remainingDays.toString()
        findViewById<TextView>(R.id.trial_remaining_days_text).text = dayString
        // The description is filled with the count and the lowercased unit, for example 3 and
        // days.
        findViewById<TextView>(R.id.trial_remaining_days_description_text).text =
                getString(R.string.trial_remaining_days_description, remainingDays,
                        dayString.toLowerCase())
        findViewById<Button>(R.id.button).onClick {
            dismiss()
        }
    }

    private fun dismiss() {
        // The event is posted before finishing so the DISMISS is sent while the activity is still
        // running.
        trackEvent(EventAction.DISMISS)
        act.finish()
    }

    override fun createEvent(action: EventAction): WelcomeInterviewEvent = WelcomeInterviewEvent(action)

    private fun extractRemainingDays(): Int {
        // A missing extras bundle gives 0, and Bundle.getInt also returns 0 when the key is
        // absent.
        return intent.extras?.getInt(KEY_REMAINING_DAYS) ?: 0
    }
}

/*
 * Shows free-plan users a one-time showcase overlay when their first 24 hours begin and another
 * when they end, each with a button to the subscription screen. A BehaviorSubject holds whether
 * the period has elapsed. It starts from the cache and is refreshed by polling until the activity
 * is destroyed, so observers can react when the period ends. Both show methods load the account on
 * the main thread. They go on only for FREE plans whose overlay First24HourCache has not yet
 * marked as shown. Each overlay is built on first use and reused after that. Inflating an overlay
 * marks it as shown, and the start overlay also stores the start date.
 */
package fm.superplayer.jukebot.presentation.first24hours

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.shared.SubscriptionNavigator
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class First24hoursImpl(
    private val activity: AppCompatActivity,
    private val first24HourCache: First24HourCache,
    private val subscriptionNavigator: SubscriptionNavigator,
    private val accountRepository: AccountRepository
): First24Hours {

    /**
     * Built on first show and then kept, so repeated calls reuse the same overlay instance.
     */
    private var showCaseStart: FancyShowCaseView? = null
    private var showCaseFinish: FancyShowCaseView? = null

    /**
     * Seeded with the current cache value, so subscribers get an answer at once, before the first
     * poll.
     */
    private val is24hourElapsedSubject = BehaviorSubject.create<Boolean>(first24HourCache.is24HourElapsed())


    init {
        // Polling runs only while the finish overlay has not been shown; otherwise the subject
        // keeps its initial value.
        if(!first24HourCache.wasShownFinish){
            // The first tick comes after 2 seconds, then one every 3 seconds, on the computation
            // scheduler; errors are ignored.
            val subscription = Observable.interval(2L,3L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe({
                    is24hourElapsedSubject.onNext(first24HourCache.is24HourElapsed())
                }, {})
            // Ties the polling subscription to the activity, so it stops at ON_DESTROY.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) subscription.unsubscribe()
            })
        }

    }

    override fun is24hourElapsedSubject(): BehaviorSubject<Boolean> {
        return is24hourElapsedSubject
    }

    override fun showFirst24HoursFinish(onDismiss: () -> Unit) {
        accountRepository.get().saveMainThread()
            .subscribe({
                // A null account or any plan other than FREE shows nothing.
                if (it?.currentPlan == PlanType.FREE){
                    // Needs both an elapsed period and no earlier finish display; the flag is set
                    // when the view inflates, not when it is dismissed.
                    if (first24HourCache.is24HourElapsed() && !first24HourCache.wasShownFinish) {
                        showFinish(onDismiss)
                    }
                }
            },{})
    }

    override fun showFirst24HoursStart(onDismiss: () -> Unit) {
        accountRepository.get().saveMainThread()
            .subscribe({
                if (it?.currentPlan == PlanType.FREE) {
                    // The start overlay appears only before 24 hours have elapsed, and only once.
                    if (!first24HourCache.is24HourElapsed() && !first24HourCache.wasShownStart) {
                        showStart(onDismiss)
                    }
                }
            },{})
    }

    private fun showStart(onDismiss: () -> Unit) {
            if (showCaseStart == null) {
                FancyShowCaseView.Builder(activity)
                    .closeOnTouch(false)
                    .customView(
                        R.layout.showcase_first_day_confirmation,
                        object : OnViewInflateListener {
                            override fun onViewInflated(view: View) {
                                onStartViewInflated(view, onDismiss)
                            }
                        }
                    ).build().also {
                        showCaseStart = it
                    }
            }
            showCaseStart?.show()
    }

    private fun showFinish(onDismiss: () -> Unit) {
            if (showCaseFinish == null) {
                FancyShowCaseView.Builder(activity)
                    .closeOnTouch(false)
                    .customView(
                        R.layout.showcase_first_day_finish,
                        object : OnViewInflateListener {
                            override fun onViewInflated(view: View) {
                                onFinishViewInflated(view, onDismiss)
                            }
                        }
                    ).build().also {
                        showCaseFinish = it
                    }
            }
            showCaseFinish?.show()
    }

    private fun onFinishViewInflated(view: View, onDismiss: () -> Unit) {
        (view.findViewById<View>(R.id.btn_cancel) as TextView).setOnClickListener {
            showCaseFinish?.hide()
            onDismiss()
        }
        (view.findViewById<View>(R.id.btn_subscribe) as AppCompatButton).setOnClickListener {
            goChoosePlan()
        }
        // Set when the view inflates, so the overlay counts as shown even if the user never
        // presses a button.
        first24HourCache.wasShownFinish = true
    }

    private fun onStartViewInflated(view: View, onDismiss: () -> Unit) {
        (view.findViewById<View>(R.id.btn_ok) as AppCompatButton).setOnClickListener {
            showCaseStart?.hide()
            onDismiss()
        }
        (view.findViewById<View>(R.id.btn_subscribe) as TextView).setOnClickListener {
            goChoosePlan()
        }
        first24HourCache.wasShownStart = true
        // Stores the current time as the start date when the start overlay first inflates.
        first24HourCache.setStartDate(Date())
    }

    private fun goChoosePlan(){
        subscriptionNavigator.startSubscriptionActivity()
    }
}

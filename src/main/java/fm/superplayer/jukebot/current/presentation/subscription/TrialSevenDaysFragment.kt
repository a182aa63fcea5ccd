/*
 * Shows the seven-day trial offer and passes the button tap to TrialSevenDaysPresenter, which
 * answers through the TrialSevenDaysView methods implemented here. A subscribe attempt calls
 * startLoading, then stopLoading, and then either showFailMessage or navigateToNext. The progress
 * bar and button are looked up lazily from the inflated layout, so they can only be used once
 * onCreateView has returned a view. assignDependencies injects the presenter, and
 * attachViewToPresenter hands it this view along with firstStart.
 */
package fm.superplayer.jukebot.current.presentation.subscription

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import org.jetbrains.anko.act

class TrialSevenDaysFragment : MvpFragment<TrialSevenDaysPresenter>(), TrialSevenDaysView {

    override var presenter: TrialSevenDaysPresenter? = null

    /**
     * Resolved once, on first use; the cast throws if the fragment has no view at that moment.
     */
    private val progressBar: ProgressBar by lazy { view?.findViewById<View>(R.id.progressbar) as ProgressBar }

    private val button: Button by lazy { view?.findViewById<View>(R.id.btn_try_trial) as Button }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_trial_seven_days, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
    }

    private fun setupViews() {
        (view?.findViewById<View>(R.id.tv_trial_duration) as TextView).text = "7"
        (view?.findViewById<View>(R.id.tv_trial_day) as TextView).text = getString(R.string.days)
        // startLoading disables this button, so another tap cannot start a second subscribe until
        // stopLoading runs.
        button.setOnClickListener { presenter?.subscribe() }
    }

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun startLoading() {
        progressBar.visibility = View.VISIBLE
        button.isEnabled = false
    }

    override fun stopLoading() {
        progressBar.visibility = View.INVISIBLE
        button.isEnabled = true
    }

    override fun showFailMessage() { snackbar(R.string.account_generic_error) }

    override fun navigateToNext() {
        val act = this.act
        val extras = act.intent?.extras
        val mainIntent = Intent(act.applicationContext, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task, which
        // removes this screen from the back stack; any extras the host activity was launched with
        // are passed along.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        extras?.let { mainIntent.putExtras(it) }
        act.startActivity(mainIntent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package fm.superplayer.jukebot.old.subscription.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.core.fragment.LoadingFragment

/**
 * Base activity to provide common functionality to subscription screens that contain only one fragment.
 */
abstract class OneFragmentSubscriptionActivity : BaseSubscriptionActivity() {

    protected val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    protected lateinit var accountRepository: AccountRepository
    private val loadingFragmentView by lazy { findViewById<View>(R.id.loadingFragment) }
    private lateinit var loadingFragment: LoadingFragment

    abstract val contentView: Int

    abstract fun injectMe()

    abstract fun attachFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so dependencies are in place before restored fragments are
        // reattached.
        injectMe()
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        // The toolbar is optional, since the layout given by contentView may not contain
        // R.id.toolbar.
        if (toolbar != null) {
            setToolbar(toolbar, true)
        }
        setupFragment(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This function will setup the screen's fragment.
     * First it will get reference to the loading fragment from the layout and then if this activity does not
     * have saved state it will attach the screen's fragment.
     *
     * @param savedInstanceState saved instance state or null if it is created for the first time.
     */
    private fun setupFragment(savedInstanceState: Bundle?) {
        // The cast throws if the layout has no LoadingFragment with the id R.id.loadingFragment.
        loadingFragment = fragmentManager.findFragmentById(R.id.loadingFragment) as LoadingFragment
        // After recreation the screen's fragment is restored from saved state, so attaching it
        // again would add a duplicate.
        if (savedInstanceState == null) {
            attachFragment()
        }
        // The loading overlay always starts hidden; subclasses show it with startLoading.
        stopLoading()
    }

    /**
     * Start loading.
     * @param msgId left empty to use default loading message.
     */
    fun startLoading(@StringRes msgId: Int = R.string.loading) {
        loadingFragmentView.visibility = View.VISIBLE
        loadingFragment.setMessage(msgId)
    }

    fun stopLoading() {
        loadingFragmentView.visibility = View.GONE
    }

}

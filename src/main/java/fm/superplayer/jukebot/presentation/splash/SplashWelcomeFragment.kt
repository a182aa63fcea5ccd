/*
 * Runs a three-page swipeable intro whose pages are the MotionLayout states appPrivacy, standard
 * and firstHour, with a tab row that only mirrors the current page. Dependencies are injected in
 * onCreate, before any view is built. The swipe handlers, the transition listener and startApp
 * share the isLoading flag, which blocks new swipes during an animation or while startup work is
 * pending. Tapping next chains a token fetch, an account sync and the migrations into one
 * Completable and passes it to goToApp.
 */
package fm.superplayer.jukebot.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.tabs.TabLayout
import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.FetchAppTokenUseCase
import fm.superplayer.jukebot.current.presentation.splash.BaseSplashFragment
import fm.superplayer.jukebot.current.presentation.widgets.OnSwipeAndTouchTouchListener
import fm.superplayer.jukebot.domain.workers.Migration
import fm.superplayer.jukebot.infra.cache.migration.CommunicationRoleMigration
import fm.superplayer.jukebot.infra.cache.migration.PreferencesToRealmMigration
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.cache.ApplicationCache
import org.jetbrains.anko.act
import rx.Completable
import javax.inject.Inject

class SplashWelcomeFragment : BaseSplashFragment() {

    lateinit var preferencesToRealmMigration: PreferencesToRealmMigration
    lateinit var communicationRoleMigration: CommunicationRoleMigration
    @Inject
    lateinit var appCache: ApplicationCache

    @Inject
    lateinit var fetchTokenUseCase: FetchAppTokenUseCase

    @Inject
    lateinit var accountRepository: AccountRepository
    private lateinit var next: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var motionContainer: MotionLayout
    private lateinit var tabs: TabLayout
    /**
     * Built in onCreate from the two migration fields; startApp runs them in this list's order.
     */
    private lateinit var migrations: List<Migration>
    /**
     * True while a transition animates or startApp's work is pending; only onTransitionCompleted
     * or a startup error sets it back to false.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject fields, so it has to run before any of them are read.
        FlavorScreensComponent.init(this).inject(this)
        // Completable.concat runs these in list order, so the communication role migration
        // finishes before the preferences-to-Realm one starts.
        migrations = listOf(communicationRoleMigration, preferencesToRealmMigration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_app_preview_pager, container, false)
        next = view.findViewById<View>(R.id.k_initial_screen_try) as TextView
        progressBar = view.findViewById<View>(R.id.loading) as ProgressBar
        tabs = view.findViewById<View>(R.id.tabs) as TabLayout
        motionContainer = view.findViewById<View>(R.id.container) as MotionLayout
        // These setup calls use the four views, so they must come after the lookups above.
        setupNextButton()
        setupSlideBehavior()
        setupTabsNavigation()
        return view
    }

    private fun setupNextButton() {
        next.setOnClickListener { startApp() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupSlideBehavior() {
        motionContainer.setOnTouchListener(object : OnSwipeAndTouchTouchListener(act) {
            override fun onSwipeRight() {
                // Swiping right moves back one page, from firstHour to standard or from standard
                // to appPrivacy. On appPrivacy, or at -1 (MotionLayout has no settled state), it
                // does nothing.
                when (motionContainer.currentState) {
                    R.id.appPrivacy, -1 -> {
                    }
                    R.id.standard -> {
                        if (!isLoading) {
                            motionContainer.setTransition(R.id.standard, R.id.appPrivacy)
                            motionContainer.setTransitionDuration(300)
                            motionContainer.transitionToEnd()
                            // Tab indices 0, 1 and 2 stand for appPrivacy, standard and firstHour,
                            // so the tab selected is the page being entered.
                            tabs.getTabAt(0)?.select()
                        }
                    }
                    R.id.firstHour -> {
                        if (!isLoading) {
                            motionContainer.setTransition(R.id.firstHour, R.id.standard)
                            motionContainer.setTransitionDuration(300)
                            motionContainer.transitionToEnd()
                            tabs.getTabAt(1)?.select()
                        }
                    }
                }
            }

            // Swiping left moves forward one page. The -1 state is handled like appPrivacy, so a
            // swipe made before any state has settled still starts from the first page. Forward
            // moves take 700 ms, backward moves 300 ms.
            override fun onSwipeLeft() {
                when (motionContainer.currentState) {
                    R.id.appPrivacy, -1 -> {
                        if (!isLoading) {
                            motionContainer.setTransition(R.id.appPrivacy, R.id.standard)
                            motionContainer.setTransitionDuration(700)
                            motionContainer.transitionToEnd()
                            tabs.getTabAt(1)?.select()
                        }
                    }
                    R.id.standard -> {
                        if (!isLoading) {
                            motionContainer.setTransition(R.id.standard, R.id.firstHour)
                            motionContainer.setTransitionDuration(700)
                            motionContainer.transitionToEnd()
                            tabs.getTabAt(2)?.select()
                        }
                    }
                    R.id.firstHour -> {
                    }
                }
            }

            override fun onSwipeTop() {
            }

            override fun onSwipeBottom() {
            }
        })
        motionContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // Any started transition sets the flag, so a second swipe cannot start a new
                // transition while one is still animating.
                isLoading = true
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                isLoading = false
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    private fun setupTabsNavigation() {
        // One tab for each of the three pages. Index 0 starts selected, which is the tab the swipe
        // handlers use for appPrivacy.
        tabs.addTab(tabs.newTab(), true)
        tabs.addTab(tabs.newTab(), false)
        tabs.addTab(tabs.newTab(), false)
        // The first child of the TabLayout is the strip that holds one view per tab.
        val tabStrip = tabs.getChildAt(0) as LinearLayout
        // Tabs only indicate the page; taps on them are swallowed
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).setOnTouchListener { _, _ -> true }
        }
    }

    private fun startApp() {
        // Swaps the button for the spinner and sets isLoading so swipes stop while the startup
        // work runs.
        next.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
        isLoading = true
        // concat starts each migration only after the previous one completes, and it stops at the
        // first error.
        val migrationsCompletable = Completable.concat(migrations.map { it.migrate() })
        val syncAccount = accountRepository.syncAccount().toCompletable()
        // Steps run in order: fetch the token, sync the account, then migrate. Each step starts
        // only after the one before it completes, so a failure skips the remaining steps.
        val finishSplash = fetchTokenUseCase.fetch().concatWith(syncAccount).concatWith(migrationsCompletable)
            .doOnCompleted {
                // Runs only when all three steps succeed, and stores the fixed number 203650
                // through saveLastVersion.
                appCache.saveLastVersion(203650)
            }
            .doOnError {
                isLoading = false
                progressBar.visibility = View.INVISIBLE
                next.visibility = View.VISIBLE
                next.setText(R.string.first_day_trial_explore)
            }
        // The chain is lazy and does its work only when subscribed, which is left to goToApp.
        goToApp(finishSplash)

    }

}

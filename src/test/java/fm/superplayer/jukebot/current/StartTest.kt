package fm.superplayer.jukebot.current

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun processEnds() = AppDriver.end()

    /** The welcome's pages go with a swipe, its dots follow, and "Start" stays on each. */
    @Test
    fun aFirstStartGoesThroughTheWelcomesPagesAndTryToTheTabs() {
        val splash = AppDriver.launch(SplashActivity::class.java)
        val welcome = splash.findViewById<View>(R.id.container)
        // Two right-to-left flings go forward two pages and one left-to-right goes back one, so
        // from page 0 the dots end on 1. Each fling is drawn for a second so the pager's
        // transition moves on.
        listOf(300f to 20f, 300f to 20f, 20f to 300f).forEach { (from, to) ->
            AppDriver.fling(welcome, from, to, welcome.height / 2f)
            AppDriver.runDrawing(welcome, 1000)
        }
        val start = splash.findViewById<TextView>(R.id.k_initial_screen_try)
        val dots = splash.findViewById<TabLayout>(R.id.tabs)
        // The welcome shows only its standard text and the Start button, in that order.
        assertEquals(listOf(splash.getString(R.string.welcome_standard), start.text), AppDriver.texts(welcome))
        assertTrue(dots.visibility == View.VISIBLE && dots.selectedTabPosition == 1)
        start.performClick()
        val main = AppDriver.follow(splash, 20000)
        assertTrue(main is MainActivity)
        AppDriver.run(2000)
        val tabs = main!!.findViewById<TabLayout>(R.id.tabs)!!
        assertEquals(4, tabs.tabCount)
        assertTrue(AppDriver.server.accounts().contains("\"anonymous\":true"))
        // Once Try has led to the tabs, the install flag in ApplicationCache is cleared.
        assertTrue(ApplicationCache(RuntimeEnvironment.getApplication()).isInstall.not())
    }

    @Test
    fun aSetUpInstallGoesThroughThePlainSplash() {
        // A saved last version marks the install as already set up, so the splash has no Try
        // button.
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        val splash = AppDriver.launch(SplashActivity::class.java)
        assertTrue(splash.findViewById<View>(R.id.k_initial_screen_try) == null)
        assertTrue(AppDriver.follow(splash, 10000) is MainActivity)
    }
}

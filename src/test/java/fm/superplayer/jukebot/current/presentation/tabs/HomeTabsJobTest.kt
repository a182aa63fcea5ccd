/*
 * Checks which home tab opens first after the splash screen hands over to MainActivity under
 * Robolectric. Online, the pager holds four tabs in a fixed order and shows the first one.
 * Offline, it opens on the third tab and shows the offline notice. Both tests use start() to
 * launch the app and opened() to read the pager and the tab strip together, so the two views must
 * agree for the assertions to pass.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.infra.cache.KotPreferencesCache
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
class HomeTabsJobTest {

    /**
     * JUnit runs this after every test, failed ones included, so AppDriver.end always follows a
     * start().
     */
    @After
    fun processEnds() = AppDriver.end()

    private fun start(): MainActivity {
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        // The splash is expected to hand over to MainActivity, and the cast throws if another
        // screen follows.
        val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000) as MainActivity
        AppDriver.run(1000)
        return main
    }

    /** The tab the pager shows and the one the strip marks. */
    private fun opened(main: MainActivity): Pair<String, Int> {
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // Pairs the pager's tab id with the strip's selected index, so a single assertEquals such
        // as "highlights" to 0 also fails when the pager and the strip point at different tabs.
        return (pager.adapter as TabsAdapter).tabId(pager.currentItem) to main.findViewById<TabLayout>(R.id.tabs).selectedTabPosition
    }

    @Test
    fun onlineTheFlavourTabsOpenOnHighlights() {
        val main = start()
        val adapter = main.findViewById<ViewPager>(R.id.viewPager).adapter as TabsAdapter
        // The ids are read from index 0 up to adapter.count, so this checks both the number of
        // tabs and their order.
        assertEquals(listOf("highlights", "explore", "yourCollection", "promotions"), (0 until adapter.count).map { adapter.tabId(it) })
        assertEquals("highlights" to 0, opened(main))
    }

    @Test
    fun offlineTheTabsOpenOnYourCollection() {
        // Kotpref keeps its preferences across test classes: offline mode is switched back off after.
        KotPreferencesCache.offlineModeEnabled = true
        try {
            val main = start()
            assertEquals("yourCollection" to 2, opened(main))
            assertTrue(AppDriver.texts(main).contains("You are offline. Only downloaded playlists can be played."))
        } finally {
            KotPreferencesCache.offlineModeEnabled = false
        }
    }
}

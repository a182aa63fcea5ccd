/*
 * Checks the Dagger wiring. At startup the application fills in its component and caches. An
 * activity's component gives it a presenter whose view is that activity. The start also loads the
 * app config's tabs.
 */
package fm.superplayer.jukebot.current.injection

import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.presentation.auth.EmailAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentTest {

    @After
    fun processEnds() = AppDriver.end()

    /**
     * A getter, so each read takes the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SuperplayerApplication

    @Test
    fun theApplicationsComponentInjectsItsCaches() {
        assertNotNull(app.applicationComponent)
        assertNotNull(app.accountCache)
        assertNotNull(app.setupLoader)
    }

    @Test
    fun anActivitysComponentGivesItAPresenterWithTheViewAttached() {
        val activity = AppDriver.launch(EmailAuthActivity::class.java)
        val presenter = activity.presenter!!
        // The presenter's view must be this same activity instance.
        assertSame(activity, presenter.getView())
    }

    @Test
    fun theStartLoadsTheTabsOfTheAppConfig() {
        val end = System.currentTimeMillis() + 5000
        // flavorSetup is filled in on its own, so the main looper runs for up to five seconds
        // before it is read.
        while (app.flavorSetup == null && System.currentTimeMillis() < end) AppDriver.run(100)
        val tabs = app.flavorSetup!!.tabs
        assertEquals("highlights", tabs.startTabID)
        // Tabs are compared in order, with highlights as the start tab.
        assertEquals(listOf("highlights", "explore", "yourCollection", "promotions", "search"), tabs.availableTabs.map { it.tabID })
    }
}

/*
 * Drives the real app under Robolectric through AppDriver to check the preferences list, the About
 * screen and the Help mail. Each test gets a MainActivity, either from tryApp or from start. It
 * opens screens with tapOverflow and picks up the activity that was started with AppDriver.follow.
 * It then reads back either the list's view holders or the JSON that AppDriver.server.accounts()
 * returns. The @After hook ends the driver, so no test inherits another's app process.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.splash.SplashActivity
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.jukebot.activity.AboutActivity
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tall 2000dp screen lets the RecyclerView lay out every row the tests read, up to position 7.
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class SettingsJobTest {

    @After
    fun processEnds() = AppDriver.end()

    private fun start(): MainActivity {
        // Saves 203650 as the last version before the splash runs. The About and Help checks later
        // expect that same number in the version text.
        ApplicationCache(RuntimeEnvironment.getApplication()).saveLastVersion(203650)
        // Follows the splash to whatever it starts, waiting up to 20000. The cast fails the test
        // if that is not MainActivity.
        val main = AppDriver.follow(AppDriver.launch(SplashActivity::class.java), 20000) as MainActivity
        AppDriver.run(2000)
        return main
    }

    /** Taps the overflow row that reads [label], as the popup's list would show it. */
    private fun tapOverflow(main: MainActivity, label: String) {
        val adapter = main.overflowAdapter
        val parent = FrameLayout(main)
        // Inflates every row through the adapter with a throwaway parent, the way the popup list
        // would. first throws NoSuchElementException if no row's text equals the label exactly.
        val row = (0 until adapter.count).map { adapter.getView(it, null, parent) }
                .first { it.findViewById<TextView>(R.id.overflow_menu_item_text).text == label }
        row.performClick()
    }

    private fun checked(prefs: Activity, position: Int): Boolean {
        val list = prefs.findViewById<RecyclerView>(R.id.preferences_recycler_view)
        // The `as` cast throws on a null holder, so the position must already be laid out. A row
        // counts as checked only when its check image is VISIBLE, not merely INVISIBLE or GONE.
        val holder = list.findViewHolderForAdapterPosition(position) as PreferencesOptionViewHolder
        return holder.checkImageView.visibility == View.VISIBLE
    }

    /** The welcome's "try" gives a new anonymous FREE account, in its first 24 hours (when HD is open to all). */
    @Test
    fun qualitiesAndWifiOnlyAreSavedAndKeptAcrossARestartAndTheMailSwitchWaitsForALogin() {
        val main = AppDriver.tryApp() as MainActivity
        AppDriver.run(1000)
        tapOverflow(main, "Preferences")
        val prefs = AppDriver.follow(main)!!
        assertTrue(prefs is PreferencesActivity)
        AppDriver.run(1000)
        assertTrue(AppDriver.texts(prefs).containsAll(listOf("Excellent", "High")))
        // At the start position 2 holds the check and position 1 does not.
        assertTrue(checked(prefs, 2) && !checked(prefs, 1))

        val list = prefs.findViewById<RecyclerView>(R.id.preferences_recycler_view)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppDriver.run(2000)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        AppDriver.run(2000)
        assertTrue(checked(prefs, 1) && !checked(prefs, 2))
        val wifi = (list.findViewHolderForAdapterPosition(6) as WifiDownloadViewHolder).switch
        assertTrue(wifi.isEnabled && wifi.isChecked)
        wifi.performClick()
        AppDriver.run(1000)
        // The account is anonymous, so the marketing-mail switch at position 7 stays disabled.
        assertFalse((list.findViewHolderForAdapterPosition(7) as EmailMarketingViewHolder).switch.isEnabled)
        val account = AppDriver.server.accounts()
        assertTrue(account.contains("\"anonymous\":true"))
        // Plain substring checks on the accounts JSON. They depend on exact key order and on the
        // absence of spaces, so "audio" must sit directly before "downloadAudio", both set to
        // "high".
        assertTrue(account.contains("\"audio\":\"high\",\"downloadAudio\":\"high\""))

        // A new PreferencesActivity has no views from the first one. Its checks at 1 and 4, and
        // the Wi-Fi switch being off, must therefore come from what was stored.
        val again = AppDriver.launch(PreferencesActivity::class.java)
        AppDriver.run(1000)
        assertTrue(checked(again, 1) && !checked(again, 2) && checked(again, 4))
        val againList = again.findViewById<RecyclerView>(R.id.preferences_recycler_view)
        assertFalse((againList.findViewHolderForAdapterPosition(6) as WifiDownloadViewHolder).switch.isChecked)
    }

    @Test
    fun aboutShowsTheVersionAndHelpWritesAMailWithTheDevice() {
        val main = start()
        tapOverflow(main, "About")
        val about = AppDriver.follow(main)!!
        assertTrue(about is AboutActivity)
        assertTrue(AppDriver.texts(about).contains("Version 6.14.5 (203650)"))

        tapOverflow(main, "Help")
        // The mail intent may be started through the application or through the activity, so both
        // shadows are asked, the application's first.
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(main).nextStartedActivity
        // Joins the decoded mailto URI with the string form of every extra. The checks below then
        // match the address and body wherever the mail intent carries them.
        val text = Uri.decode(mail.dataString) + mail.extras?.keySet()?.joinToString { mail.extras!!.get(it).toString() }
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(text.contains("support@app.example"))
        assertTrue(text.contains("Device model: ${Build.MANUFACTURER} - ${Build.MODEL}"))
        assertTrue(text.contains("App version: 6.14.5 (203650)"))
    }

    /** The welcome's "try": the app registers the device and goes on with its FREE account. */
    private fun tryIt(): MainActivity {
        val main = AppDriver.tryApp() as MainActivity
        AppDriver.run(1000)
        return main
    }

    /** What the server stand-in holds as ana's choice about marketing mails. */
    private fun anaMarketing() = JsonParser.parseString(AppDriver.server.accounts()).asJsonArray.map { it.asJsonObject }
            .single { it.get("email")?.takeIf { e -> e.isJsonPrimitive }?.asString == "ana@example.com" }.get("emailMarketing").asBoolean

    @Test
    fun aLoggedInUserSwitchesTheMarketingMailsAndTheServerKeepsIt() {
        val main = tryIt()
        tapOverflow(main, "Log in")
        val login = AppDriver.follow(main)!!
        AppDriver.logIn(login, "ana@example.com", "secret1")
        val home = AppDriver.follow(login, 20000) as MainActivity
        AppDriver.run(2000)
        tapOverflow(home, "Preferences")
        val prefs = AppDriver.follow(home)!!
        AppDriver.run(1000)
        val list = prefs.findViewById<RecyclerView>(R.id.preferences_recycler_view)
        // After the login the account is no longer anonymous, so the switch at position 7 must be
        // enabled.
        val mail = (list.findViewHolderForAdapterPosition(7) as EmailMarketingViewHolder).switch
        assertTrue(mail.isEnabled)
        val before = anaMarketing()
        mail.performClick()
        // Polls for up to 10 seconds of wall-clock time, running the app 200 at a time until the
        // server's value differs from `before`. Comparing against `before` works whichever value
        // ana started with.
        val end = System.currentTimeMillis() + 10000
        while (anaMarketing() == before && System.currentTimeMillis() < end) AppDriver.run(200)
        // Both the server and the switch must show the opposite of the starting value.
        assertEquals(!before, anaMarketing())
        assertEquals(!before, mail.isChecked)
    }

    /** The app's clock runs 25 hours on: a FREE account's first day is over and HD is for subscribers. */
    @Test
    fun afterItsFirstDayAFreeAccountIsRefusedTheExcellentQuality() {
        val main = tryIt()
        // 25 × 3600 × 1000 = 90,000,000 ms, i.e. 25 hours added to Joda's clock only. The finally
        // block restores the system clock so later tests are not shifted.
        DateTimeUtils.setCurrentMillisOffset(25 * 3600 * 1000L)
        try {
            tapOverflow(main, "Preferences")
            val prefs = AppDriver.follow(main)!!
            AppDriver.run(1000)
            val list = prefs.findViewById<RecyclerView>(R.id.preferences_recycler_view)
            // Taps position 2, which already holds the check, then position 1. The second tap must
            // open the conversion screen and leave the check on 2.
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            AppDriver.run(2000)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            assertTrue(AppDriver.follow(prefs) is FlavorConversionActivity)
            assertTrue(checked(prefs, 2) && !checked(prefs, 1))
            // With no HD, the Wi-Fi download switch is disabled.
            assertFalse((list.findViewHolderForAdapterPosition(6) as WifiDownloadViewHolder).switch.isEnabled)
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
    }
}

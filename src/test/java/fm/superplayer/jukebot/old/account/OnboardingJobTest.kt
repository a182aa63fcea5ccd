/*
 * Drives the app's onboarding under Robolectric through AppDriver: a first start through Try with
 * its first-day showcase and the swipeable tour of the tabs and search, the playlist page's play
 * and download tours, and the showcase shown once the first day has passed. Each test lets the app
 * run in short AppDriver.run steps and reads the screen with AppDriver.texts. Where a screen
 * appears only after background work, the test polls until a wall-clock deadline. The tour flags
 * in TourSharedCache are cleared on both sides of every test, and AppDriver.end closes the app
 * after each.
 */
package fm.superplayer.jukebot.old.account

import android.Manifest
import android.view.View
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.infra.cache.TourSharedCache
import fm.superplayer.jukebot.infra.cache.First24hourCacheImpl
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.presentation.subscription.SubscriptionActivity
import me.toptas.fancyshowcase.FancyShowCaseView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingJobTest {

    @After
    fun processEnds() = AppDriver.end()

    /** TourSharedCache is an object that outlives each test's app: each test starts and ends with a new install's tour flags. */
    @Before @After
    fun newInstallTours() = TourSharedCache.clear()

    /** A finger flung from right to left across the tour card that shows. */
    private fun swipeLeft(main: MainActivity) {
        // The loop climbs from the card's title up to the view whose parent is the
        // FancyShowCaseView, so the fling is given to the whole card and not just its title text.
        var card = main.findViewById<View>(R.id.textViewTitle)
        while (card.parent !is FancyShowCaseView) card = card.parent as View
        AppDriver.fling(card, 600f, 100f, 400f)
    }

    /**
     * The exact order of the cards. The test compares the collected titles to this whole list, so
     * adding, removing or moving a card means changing it here.
     */
    private val tourTitles = listOf("What's new", "Music for every moment", "Your music in one place", "Take part and win", "Find anything")

    /**
     * Returns null while no tour card is on screen.
     */
    private fun tourTitle(main: MainActivity) = AppDriver.texts(main).firstOrNull { it in tourTitles }

    @Test
    fun aFreeFirstDayShowsTheFirstDayShowcaseThenATourOfEachTabAndSearchThenAsksForLocation() {
        // The cast holds because the first day's showcase and the tour of the tabs are both found
        // on the main screen.
        val main = AppDriver.tryApp() as MainActivity
        AppDriver.run(2000)
        assertTrue(AppDriver.texts(main).contains("Enjoy your first day with all features unlocked."))
        main.findViewById<View>(R.id.btn_ok).performClick()
        val titles = mutableListOf<String>()
        // Collects one entry per card. It waits up to 10 s for a card to show. If no title
        // appears, it records the whole text list instead, so the failing assertEquals shows what
        // was on screen. The loop stops on the last card, where buttonUnderstood is visible, or
        // after a seventh entry, so a tour that never ends fails instead of hanging.
        while (true) {
            val end = System.currentTimeMillis() + 10000
            while (tourTitle(main) == null && System.currentTimeMillis() < end) AppDriver.run(200)
            titles += tourTitle(main) ?: AppDriver.texts(main).toString()
            if (main.findViewById<View>(R.id.buttonUnderstood).visibility == View.VISIBLE || titles.size > 6) break
            swipeLeft(main)
            AppDriver.run(1000)
        }
        assertEquals(tourTitles, titles)
        main.findViewById<View>(R.id.buttonUnderstood).performClick()
        AppDriver.run(1500)
        assertTrue(AppDriver.texts(main).none { it in tourTitles })
        // Closing the tour leads to a request for fine location, which is read from Robolectric's
        // shadow of the activity.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun aFirstPlaylistPageShowsThePlayTourThenTheDownloadTour() {
        val main = AppDriver.tryApp()
        PlaylistDetailActivity.start(main, ParcelPlaylist(Playlist(key = "pl-samba", name = "Samba na Rua")))
        val page = AppDriver.follow(main) as PlaylistDetailActivity
        // Waits at most 150 × 100 ms for the tracks. If they never load, the loop simply ends and
        // the assertion below fails.
        repeat(150) { if (page.playable.tracks == null) AppDriver.run(100) }
        AppDriver.run(2500)
        assertTrue(AppDriver.texts(page).containsAll(listOf("Press play", "Start listening to this playlist.")))
        // The same btnUnderstood id closes the play card and then the download card.
        page.findViewById<View>(R.id.btnUnderstood).performClick()
        AppDriver.run(2000)
        assertTrue(AppDriver.texts(page).containsAll(listOf("Download this playlist", "Listen to it offline, without using your data.")))
        page.findViewById<View>(R.id.btnUnderstood).performClick()
        AppDriver.run(1000)
        assertTrue(AppDriver.texts(page).none { it == "Press play" || it == "Download this playlist" })
    }

    /** The clock is the showcase's start date, put back two days as if the first day had passed. */
    @Test
    fun whenTheFirstDayIsOverAFreeAccountIsShownTheFirstDayOverShowcase() {
        val main = AppDriver.tryApp() as MainActivity
        AppDriver.run(2000)
        main.findViewById<View>(R.id.btn_ok).performClick()
        // 48 * 3600 * 1000L is 172,800,000 ms. Because the last factor is a Long, the product is
        // computed as a Long. The welcome is dismissed before the date moves, and the showcase for
        // the day being over is then awaited for up to 10 s.
        First24hourCacheImpl().setStartDate(Date(System.currentTimeMillis() - 48 * 3600 * 1000L))
        val over = "Your first day is over. Subscribe to keep all features."
        val end = System.currentTimeMillis() + 10000
        while (!AppDriver.texts(main).contains(over) && System.currentTimeMillis() < end) AppDriver.run(200)
        assertTrue(AppDriver.texts(main).containsAll(listOf(over, "Subscribe", "Not now")))
        main.findViewById<View>(R.id.btn_subscribe).performClick()
        // Subscribe must open the plans screen within the 5 s given to follow.
        assertTrue(AppDriver.follow(main, 5000) is SubscriptionActivity)
    }
}

/*
 * Drives the highlights tab of a new trial account in two tests. The first checks the carousel,
 * the hour-based suggestions and the channels, hides a card through its long-press sheet, and
 * opens a promotion through its deep link. The second uses a playlist card's sheet to send a
 * download to the conversion screen and to start the playlist playing. Deep links are captured
 * from the activity's next started intent and fed to DeepLinkActivity by hand.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.find
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.conversion.FlavorConversionActivity
import fm.superplayer.jukebot.current.presentation.deeplink.DeepLinkActivity
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.tabs.highlights.CarouselViewPagerAdapter
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment
import fm.superplayer.jukebot.current.presentation.tabs.promotions.detail.PromotionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class HighlightsJobTest {

    @After
    fun processEnds() = AppDriver.end()

    @Test
    fun theHighlightsTabShowsTheCarouselTheHoursSuggestionsAndTheChannels() {
        // The suggestions follow the device's hour: its clock is set to read about 21h, night owls' time.
        val zone = TimeZone.getDefault()
        // Picks the whole-hour offset that makes local time 21h. For example, at 10h UTC: (57 −
        // 10) % 24 − 12 = 23 − 12 = 11, and 10 + 11 = 21. At 0h UTC: 57 % 24 − 12 = −3, giving 21
        // the day before. The offset always falls between −12 and +11.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours((57 - ZonedDateTime.now(ZoneOffset.UTC).hour) % 24 - 12)))
        try {
            val main = AppDriver.tryApp()
            val page = main.fragmentManager.fragments.filterIsInstance<HighlightsFragment>().single()
            // Waits, for up to 150 rounds, for the channels section, which also means the carousel
            // and suggestions are in the list.
            repeat(150) { if (page.sectionsAdapter.list.none { it is BrandedChannelsSection }) AppDriver.run(100) }
            val sections = page.sectionsAdapter.list
            // A new account is FREE: the subscribe card stays among the carousel's cards.
            assertEquals(listOf("Start your day", "New from Neon Harbor", "Go Premium", "Summer promotion"),
                    sections.filterIsInstance<HighlightsCarouselSection>().single().list.map { it.title })
            // The section list holds keys in this order; the same order is what the branded
            // channel test's taps rely on.
            assertEquals(listOf("bc-sunrise", "bc-neon"), sections.filterIsInstance<BrandedChannelsSection>().single().list.map { it.key })
            AppDriver.run(500)
            val texts = AppDriver.texts(page.view!!)
            assertTrue(texts.toString(), texts.containsAll(listOf("New from Neon Harbor", "Night owls", "Jazz After Dark")))
            // A tap on a card browses its deep link.
            val card = AppDriver.tap(page.view!!, "New from Neon Harbor")
            assertEquals(Uri.parse("spl://album/al-signal"), shadowOf(main).nextStartedActivity.data)
            // A long press opens the card's sheet; its "stop seeing" hides the card.
            card.performLongClick()
            AppDriver.run(500)
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            // The sheet's texts must appear exactly in this order, with no favourite and no
            // download for this card.
            assertEquals(listOf("Play", "Compartilhar", "Deixar de ver", "Cancelar"), AppDriver.texts(sheet))
            find(sheet, "Deixar de ver")!!.performClick()
            AppDriver.run(500)
            val carousel = page.view!!.findViewById<ViewPager>(R.id.viewpager).adapter as CarouselViewPagerAdapter
            // The carousel adapter itself must drop the hidden card; the other three keep their
            // order.
            assertEquals(listOf("Start your day", "Go Premium", "Summer promotion"), carousel.list.map { it.title })
            // The promotion's card opens the promotion through its link.
            page.view!!.findViewById<ViewPager>(R.id.viewpager).currentItem = 2
            AppDriver.run(500)
            AppDriver.tap(page.view!!, "Summer promotion")
            // The intent the card started is handed to DeepLinkActivity, and whatever that routes
            // to is followed.
            val promotion = AppDriver.follow(AppDriver.launch(DeepLinkActivity::class.java, shadowOf(main).nextStartedActivity))
            assertTrue(promotion is PromotionDetailActivity)
            AppDriver.run(1000)
            assertTrue(AppDriver.texts(promotion!!).toString(), AppDriver.texts(promotion).contains("Summer trip"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun aPlaylistCardsSheetPlaysItAndSendsAFreeAccountsDownloadToTheUpsell() {
        val main = AppDriver.tryApp()
        val page = main.fragmentManager.fragments.filterIsInstance<HighlightsFragment>().single()
        // Waits, for up to 150 rounds, until the page exists and shows a "Listen" text.
        repeat(150) { if (page.view?.let { find(it, "Listen") } == null) AppDriver.run(100) }
        // "Start your day" is a full card of a playlist: only its call to action is text.
        var card = find(page.view!!, "Listen")!!
        // Climbs from the "Listen" text to the view that is a direct child of the pager. That is
        // the card the long press must reach.
        while (card.parent !is ViewPager) card = card.parent as View
        // Each call reopens the sheet and checks its full button list before clicking the wanted
        // action.
        fun pick(action: String) {
            card.performLongClick()
            AppDriver.run(500)
            val sheet = ShadowDialog.getLatestDialog().window!!.decorView
            // This flavour's sheet offers no favourite: the buttons' provider never makes one.
            assertEquals(listOf("Play", "Fazer Download", "Compartilhar", "Cancelar"), AppDriver.texts(sheet))
            find(sheet, action)!!.performClick()
        }
        pick("Fazer Download")
        // A FREE account's download leads to the conversion screen, waiting up to 5000.
        assertTrue(AppDriver.follow(main, 5000) is FlavorConversionActivity)
        pick("Play")
        // Play does not start the player directly. It starts a deep link, which the next lines
        // route through DeepLinkActivity to the playlist page.
        val link = shadowOf(main).nextStartedActivity
        assertEquals(Uri.parse("spl://playlist/pl-morning/play"), link.data)
        val playlist = AppDriver.follow(AppDriver.launch(DeepLinkActivity::class.java, link))
        assertTrue(playlist is PlaylistDetailActivity)
        // Polls for up to 20 seconds of wall-clock time, delivering to the player and running 100
        // each round. It stops once the player is playing "Morning Coffee"; the asserts after it
        // catch a timeout.
        val end = System.currentTimeMillis() + 20000
        while (!(AppDriver.player.isPlaying && AppDriver.player.playlistName == "Morning Coffee") && System.currentTimeMillis() < end) {
            AppDriver.deliverToPlayer(); AppDriver.run(100)
        }
        assertEquals("Morning Coffee", AppDriver.player.playlistName)
        assertTrue(AppDriver.player.isPlaying)
    }
}

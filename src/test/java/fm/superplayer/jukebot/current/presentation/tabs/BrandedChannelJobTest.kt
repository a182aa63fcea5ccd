/*
 * Starts the app with a trial account and waits for the highlights tab to list its branded
 * channels. It then taps two channels in that section's own horizontal list. The first must open
 * BrandedChannelActivity showing the channel's title, link and playlists; the second must open a
 * WebviewActivity.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.view.View
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment
import fm.superplayer.jukebot.current.presentation.tabs.highlights.SectionBrandedChannelViewHolder
import fm.superplayer.jukebot.current.presentation.webview.WebviewActivity
import fm.superplayer.jukebot.old.jukebot.activity.BrandedChannelActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrandedChannelJobTest {

    @After
    fun processEnds() = AppDriver.end()

    @Test
    fun aChannelOpensItsPageAndALinkChannelItsWebPage() {
        val main = AppDriver.tryApp()
        val page = main.fragmentManager.fragments.filterIsInstance<HighlightsFragment>().single()
        // Polls at most 150 times, running 100 between checks, until a BrandedChannelsSection
        // appears. It does not fail by itself: if none appears, indexOfFirst gives -1 and the
        // following lookups fail.
        repeat(150) { if (page.sectionsAdapter.list.none { it is BrandedChannelsSection }) AppDriver.run(100) }
        val row = page.sectionsAdapter.list.indexOfFirst { it is BrandedChannelsSection }
        page.recyclerView.scrollToPosition(row)
        AppDriver.run(500)
        // Scrolling to the row and running 500 first is what lets this holder be found; an unbound
        // row would make the cast fail.
        val channels = (page.recyclerView.findViewHolderForAdapterPosition(row) as SectionBrandedChannelViewHolder).recyclerView
        fun tap(i: Int) {
            // Each channel is scrolled into view and given a run so its holder exists before its
            // art image is clicked; the `!!` throws otherwise.
            channels.scrollToPosition(i)
            AppDriver.run(300)
            channels.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.art_image).performClick()
        }

        tap(0)
        val channel = AppDriver.follow(main) as BrandedChannelActivity
        AppDriver.run(3000)
        val texts = AppDriver.texts(channel)
        // The list of texts is the failure message, so a miss shows everything the page did
        // display.
        assertTrue(texts.toString(), texts.containsAll(listOf("Good mornings by Sunrise", "Visit Sunrise", "Sunrise Sessions", "Morning Coffee")))

        tap(1)
        assertTrue(AppDriver.follow(main) is WebviewActivity)
    }
}

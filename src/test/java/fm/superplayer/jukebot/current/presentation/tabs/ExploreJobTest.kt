/*
 * Switches the main pager to page 1 and waits for the explore list to contain its FiltersSection.
 * It then checks three things. The categories arrive as a set. The first category's "See all"
 * opens CategoryPlaylistActivity with that category's first two playlists. Tapping the "Relax"
 * filter opens FilterPlaylistsActivity with three named playlists.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import fm.superplayer.jukebot.AppDriver
import fm.superplayer.jukebot.AppDriver.find
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.playlists.categories.CategoryPlaylistActivity
import fm.superplayer.jukebot.current.presentation.playlists.filters.FilterPlaylistsActivity
import fm.superplayer.jukebot.current.presentation.tabs.explore.CategoryViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreJobTest {

    @After
    fun processEnds() = AppDriver.end()

    @Test
    fun exploreShowsTheCategoriesWhichWithTheFiltersOpenTheirPlaylists() {
        val main = AppDriver.tryApp()
        main.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        AppDriver.run(500)
        val page = main.fragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // Up to 150 rounds of run(100); the filters section is the signal that the list has
        // loaded.
        repeat(150) { if (page.sectionsAdapter.list.none { it is FiltersSection }) AppDriver.run(100) }
        // The server shuffles the categories: the first row shows whichever came first, with its playlists.
        val categories = page.sectionsAdapter.list.filterIsInstance<CategorySection>()
        // Compared as a set because the order is not fixed.
        assertEquals(setOf("Moods", "Genres", "Brasil"), categories.map { it.category.name }.toSet())
        AppDriver.run(500)
        // The first category's name followed by the names of its first two playlists; for example,
        // if "Genres" came first, the list holds "Genres" and two of its playlists.
        val first = listOf(categories[0].category.name!!) + categories[0].list.take(2).map { it.name!! }
        assertTrue(AppDriver.texts(page.view!!).containsAll(first))
        // "See all" opens the category's own page with its playlists.
        (page.recyclerView.findViewHolderForAdapterPosition(0) as CategoryViewHolder).seeAllButton.performClick()
        val category = AppDriver.follow(main) as CategoryPlaylistActivity
        AppDriver.run(3000)
        // drop(1) removes the category name, since the category's page is checked only for the
        // playlists.
        assertTrue(AppDriver.texts(category).toString(), AppDriver.texts(category).containsAll(first.drop(1)))
        // Scrolls to the last section so the filter chips are laid out and find can reach "Relax".
        page.recyclerView.scrollToPosition(page.sectionsAdapter.list.size - 1)
        AppDriver.run(500)
        (find(page.view!!, "Relax")!!.parent as View).performClick()
        val filter = AppDriver.follow(main) as FilterPlaylistsActivity
        AppDriver.run(3000)
        val texts = AppDriver.texts(filter)
        assertTrue(texts.toString(), texts.containsAll(listOf("Morning Coffee", "Jazz After Dark", "MPB Essentials")))
    }
}

/*
 * Supplies the tab pager with one fragment per enabled tab from the flavor setup. Each position
 * maps to a backend tab ID, and from there to a fragment, an icon string and a title resource. The
 * filtered tab list is built once at construction, so positions stay fixed for the adapter's life.
 * Every lookup goes through tabId, so an ID with no known mapping throws in getItem but yields an
 * empty title or 0 in the other lookups.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import android.app.Fragment
import android.app.FragmentManager
import android.content.Context

import androidx.legacy.app.FragmentStatePagerAdapter

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.current.model.Tab
import fm.superplayer.jukebot.current.presentation.tabs.explore.ExploreFragment
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightsFragment
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionsFragment
import fm.superplayer.jukebot.current.presentation.tabs.yourplaylists.YourPlaylistsFragment

/**
 * Tabs on backend are identified using a tabID.
 * In the App tabs are identified using an index that may vary depending on which tabs are available to show.
 * The function [tabId] avoids coupling the tab index that the App uses with the tab ID that comes from backend.
 */
class TabsAdapter(manager: FragmentManager, private val context: Context,
                  private val flavorSetup: FlavorSetup?)
    : FragmentStatePagerAdapter(manager) {

    /**
     * Disabled tabs and the "search" tab are dropped, and a null setup or missing tab data gives
     * no pages. Example: enabled [explore, search, highlights] becomes position 0 = explore and
     * position 1 = highlights.
     */
    private val tabs: List<Tab> =
            flavorSetup?.tabs?.availableTabs?.filter { it.enabled && it.tabID != "search" } ?: emptyList()

    override fun getItem(position: Int): Fragment =
            when (tabId(position)) {
                "explore" -> ExploreFragment.newInstance()
                "yourCollection" -> YourPlaylistsFragment.newInstance()
                "highlights" -> HighlightsFragment.newInstance()
                "promotions" -> PromotionsFragment.newInstance()
                else -> {
                    // Reached for an enabled tab whose ID has no fragment here.
                    throw Exception("Couldn't find a tab with ID: ${tabId(position)}")
                }
            }


    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? {

        val icon = when (tabId(position)) {
            "explore" -> R.string.ic_new_explore
            "yourCollection" -> R.string.ic_new_collection
            "highlights" -> R.string.ic_new_highlight
            "promotions" -> R.string.ic_new_promo
            else -> {
                null
            }
        }

        // The page title is the text of an icon string resource, not the tab name; unknown IDs get
        // an empty title.
        return if (icon != null) context.getString(icon) else ""
    }

    fun title(position: Int): Int =
            when (tabId(position)) {
                "explore" -> R.string.title_explore
                "yourCollection" -> R.string.title_your_collection
                "highlights" -> R.string.title_hots
                "promotions" -> R.string.title_promotions
                else -> {
                    // Unknown IDs give 0, so callers must check the result before using it as a
                    // string resource.
                    0
                }
            }


    /**
     * Throws IndexOutOfBoundsException for positions outside 0 until getCount().
     */
    fun tabId(index: Int): String = tabs[index].tabID

}

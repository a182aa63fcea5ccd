/*
 * Shows a HighlightsCarouselSection as a horizontally paged row of cards and posts analytics
 * events on the default EventBus as the user moves between cards. bind installs a
 * CarouselViewPagerAdapter built from the section's list, a page transformer that shifts pages by
 * 6dp depending on the current page, and this holder as the page listener. onPageSelected compares
 * the new page with lastPage to post a left or right swipe event, then posts a view event for the
 * selected highlight, using totalCards from the last bind.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.model.HighlightsCardViewEvent
import fm.superplayer.jukebot.current.model.HighlightsSwipeEvent
import fm.superplayer.jukebot.current.presentation.tabs.HighlightsCarouselSection
import fm.superplayer.jukebot.current.utils.extensions.toArrayList

import kotlinx.android.synthetic.main.item_highlight_carousel.view.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.dip

class HighlightsCarouselViewHolder private constructor(view: View): RecyclerView.ViewHolder(view), ViewPager.OnPageChangeListener {

    /**
     * Index from the previous selection, compared with the new index to tell swipe direction.
     */
    private var lastPage: Int = 0
    /**
     * Card count of the bound section, sent with every swipe and view event; stays 0 until a
     * section with a non-null list is bound.
     */
    private var totalCards: Int = 0

    companion object {
        fun newInstance(layoutInflater: LayoutInflater, parent: ViewGroup?): HighlightsCarouselViewHolder {
            // attachToRoot is false because RecyclerView attaches holder views itself.
            val view = layoutInflater.inflate(R.layout.item_highlight_carousel, parent, false)
            return HighlightsCarouselViewHolder(view)
        }
    }

    fun bind(section: HighlightsCarouselSection) {
        // A section with a null list leaves the previous adapter, listener and counters in place.
        if(section.list != null) {
            totalCards = section.list?.size ?: 0
            // Holders are recycled, so a stale index from another section would give a wrong
            // direction on the first selection.
            lastPage = 0
            // The item view's context must be an AppCompatActivity, or this cast throws.
            val fragmentManager = (itemView.context as AppCompatActivity).supportFragmentManager
            val adapter = CarouselViewPagerAdapter(section.list!!.toArrayList(), fragmentManager)
            itemView.viewpager.adapter = adapter
            // Shift inner pages left and the last page right so neighbouring cards peek in
            itemView.viewpager.setPageTransformer(false, object : ViewPager.PageTransformer {
                override fun transformPage(page: View, position: Float) {
                    // Example with 4 cards: current item 1 or 2 shifts each page 6dp left, item 3
                    // shifts them 6dp right, and item 0 leaves translations as they were.
                    if (itemView.viewpager.currentItem != 0 && itemView.viewpager.currentItem != adapter.count - 1) {
                        page.translationX = -itemView.context.dip(6).toFloat()
                    } else if (itemView.viewpager.currentItem == adapter.count - 1) {
                        page.translationX = itemView.context.dip(6).toFloat()
                    }
                }
            })
            // Page changes then reach onPageSelected, which reads this holder's lastPage and
            // totalCards.
            itemView.viewpager.setOnPageChangeListener(this)
        }
    }

    override fun onPageScrollStateChanged(pageState: Int) {
        // do nothing
    }

    override fun onPageScrolled(current: Int, localOffset: Float, localPixels: Int) {
        // do nothing
    }

    override fun onPageSelected(current: Int) {
        // Going from page 2 to 1 posts "left", from 1 to 2 posts "right", and the same index posts
        // nothing.
        if(lastPage > current){
            trackSwipeEvent("left", totalCards)
        } else if(lastPage < current){
            trackSwipeEvent("right", totalCards)
        }
        lastPage = current
        // With a missing adapter or one of another type, only the swipe event is posted.
        val adapter = (itemView.viewpager.adapter as? CarouselViewPagerAdapter)
        if(adapter != null){
            val item = adapter.list[current]
            trackHighlightView(item, current)
        }
    }

    private fun trackHighlightView(highlight: Highlight, current: Int){
        // A highlight whose content type is null reports an empty type name.
        EventBus.getDefault().post(HighlightsCardViewEvent(highlight._id, highlight.content.type?.name
                ?: "", highlight.content.key, highlight.size.name, current, totalCards))
    }

    private fun trackSwipeEvent(direction: String, total: Int){
        EventBus.getDefault().post(HighlightsSwipeEvent(direction, total))
    }
}

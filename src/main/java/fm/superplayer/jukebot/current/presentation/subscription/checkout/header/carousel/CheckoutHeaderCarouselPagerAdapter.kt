/*
 * Inflates one page per carousel item into a ViewPager and tracks the page views that are alive.
 * setExpanded only affects pages bound afterwards, while showCarouselText and hideCarouselText act
 * on pages already instantiated, so a toggle needs both to stay in step.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.jukebot.utils.AnimUtils

import java.util.ArrayList

/**
 * Shows one page per item. itemsList keeps every page view currently instantiated, so the text can be
 * toggled on all of them at once.
 */
class CheckoutHeaderCarouselPagerAdapter
    (private val items: Array<CheckoutHeaderCarouselItem>) : PagerAdapter() {
    // Grows in instantiateItem and shrinks in destroyItem, so it holds only the pages the pager
    // keeps alive.
    private var itemsList: MutableList<View> = ArrayList()
    // Read only in bindItem, when a page is created.
    private var isExpanded: Boolean = false

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page object is the inflated view itself, so the match is on that same view.
        return view == `object` as LinearLayout
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = container.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching and then added explicitly, because a PagerAdapter must add
        // the page to the container itself.
        val pageView = layoutInflater.inflate(R.layout.item_checkout_header_carousel, container, false)
        container.addView(pageView)
        itemsList.add(pageView)
        bindItem(pageView, items[position])
        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
        itemsList.remove(`object` as View)
    }

    private fun bindItem(view: View, item: CheckoutHeaderCarouselItem) {
        val logoImageView = view.findViewById<TextView>(R.id.item_title)
        val adviceTextView = view.findViewById<TextView>(R.id.item_text)

        logoImageView.text = item.title
        adviceTextView.text = item.text
        // When collapsed, the text keeps the layout's own visibility. When expanded, it is forced
        // visible so a newly created page matches the pages already shown.
        if (isExpanded) adviceTextView.visibility = View.VISIBLE
    }

    fun showCarouselText() {
        for (view in itemsList) {
            val adviceTextView = view.findViewById<TextView>(R.id.item_text)
            // Only pages currently in itemsList fade in. Pages created later rely on isExpanded in
            // bindItem.
            AnimUtils.setFadeInAnimation(adviceTextView)
        }
    }

    fun hideCarouselText() {
        for (view in itemsList) {
            val adviceTextView = view.findViewById<TextView>(R.id.item_text)
            // Hides at once, with no animation.
            adviceTextView.visibility = View.GONE
        }
    }
}

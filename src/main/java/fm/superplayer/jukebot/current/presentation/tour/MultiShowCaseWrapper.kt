/*
 * Runs a multi-step tour: show builds one FancyShowCaseView per ShowCase into a queue and displays
 * the one at currentShowCaseIndex. Buttons and swipes change that index and then hide the visible
 * view. The library's dismiss callback then calls showNext, which shows whatever sits at the new
 * index, so a hide always comes before the next show. isDismissing blocks further input between a
 * hide and the next inflate, and an index past the end of the queue ends the tour.
 */
package fm.superplayer.jukebot.current.presentation.tour

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.widgets.OnSwipeAndTouchTouchListener
import fm.superplayer.jukebot.current.utils.extensions.visibleOrGone

import java.util.LinkedList
import java.util.Queue

import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class MultiShowCaseWrapper(
    activity: Activity,
    private val showCases: List<ShowCase>
) : BaseShowCaseWrapper(activity), DismissListener {

    private var queue: Queue<FancyShowCaseView> = LinkedList()
    private var currentShowCaseIndex = 0
    /**
     * Set when a hide starts and cleared when the next custom layout inflates, so repeated taps or
     * swipes cannot move the index twice in one transition.
     */
    private var isDismissing = false
    private var lastFancy: FancyShowCaseView? = null
    /**
     * Taken from the ShowCase whose layout inflated last, and invoked on every hide of that step.
     */
    private var onDismiss: ((Unit) -> Unit)? = null

    fun show() {
        queue = LinkedList()
        showCases.forEachIndexed { index, showCase ->
            val fancyView = baseBuilder(showCase.viewToFocus).apply {
                customView(R.layout.view_multi_tour, OnViewInflateListener {
                    onInflateLayout(it, index)
                })
                closeOnTouch(false)
                dismissListener(this@MultiShowCaseWrapper)
            }.build()
            queue.add(fancyView)
        }
        showNext()
    }

    private fun onInflateLayout(view: View, index: Int) {
        setupUnderstoodButton(view, index)
        setupSkipButton(view, index)
        setupTexts(view, index)
        setupTabsNavigator(view, index)
        setupSwipeListener(view)
        isDismissing = false
    }

    private fun setupSwipeListener(view: View) {
        view.setOnTouchListener(object : OnSwipeAndTouchTouchListener(activity) {
            override fun onSwipeRight() {
                // A right swipe steps back and a left swipe steps forward, always staying within
                // 0..lastIndex; the current view is then hidden so that the dismiss callback shows
                // the new index.
                if (!isDismissing && currentShowCaseIndex > 0) {
                    currentShowCaseIndex--
                    onClickListener()
                }
            }

            override fun onSwipeLeft() {
                if (!isDismissing && currentShowCaseIndex < showCases.lastIndex) {
                    currentShowCaseIndex++
                    onClickListener()
                }
            }

            override fun onSwipeBottom() = Unit
            override fun onSwipeTop() = Unit
        })
    }

    private fun setupTabsNavigator(view: View, index: Int) = view.findViewById<TabLayout>(R.id.tabNavigator).apply {
        for (i in 0 until showCases.size) {
            // One tab per step, with only the current step's tab selected, works as a position
            // indicator.
            addTab(newTab(), i == index)
        }
    }

    private fun setupUnderstoodButton(view: View, index: Int) = view.findViewById<Button>(R.id.buttonUnderstood).apply {
        visibility = visibleOrGone(index == showCases.lastIndex)
        setOnClickListener(View.OnClickListener {
            // On the last step this moves the index to showCases.size, for example 3 with three
            // steps, so showNext finds nothing and the tour ends.
            currentShowCaseIndex++
            onClickListener()
        })
    }

    private fun setupSkipButton(view: View, index: Int) = view.findViewById<Button>(R.id.buttonSkip).apply {
        visibility = visibleOrGone(index != showCases.lastIndex)
        setOnClickListener(View.OnClickListener {
            skipShowCase()
        })
    }

    /**
     * Hides the current show case; its dismiss callback then shows the one at the current index
     */
    private fun onClickListener() {
        if (!isDismissing) {
            lastFancy?.let {
                it.hide()
                isDismissing = true
                onDismiss?.invoke(Unit)
            }
        }
    }

    private fun skipShowCase() {
        // An empty queue fails the size check in showNext, so hiding the current view ends the
        // tour.
        queue.clear()
        onClickListener()
    }

    private fun setupTexts(view: View, index: Int) {
        showCases.getOrNull(index)?.let {
            view.findViewById<TextView>(R.id.textViewHighlight).setText(it.highlight)
            view.findViewById<TextView>(R.id.textViewTitle).setText(it.title)
            view.findViewById<TextView>(R.id.textViewSubtitle).setText(it.subtitle)
            onDismiss = it.onDismiss
        }
    }

    /**
     * Skips do not advance the tour.
     */
    override fun onSkipped(id: String?) = Unit

    override fun onDismiss(id: String?) {
        showNext()
    }

    private fun showNext() {
        if (currentShowCaseIndex >= 0 && currentShowCaseIndex < queue.size) {
            lastFancy = queue.elementAt(currentShowCaseIndex)
            lastFancy?.show()
        }
    }
}

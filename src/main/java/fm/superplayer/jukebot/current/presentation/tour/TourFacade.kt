/*
 * Entry point for the app's tours: it turns tabs into a delayed multi-step tour and shows
 * single-step play and download tours through ShowCaseWrapper. Each tab id selects the string
 * resources for its step. Visibility checks and dismissal go through the static helpers of
 * BaseShowCaseWrapper, which look only at the activity.
 */
package fm.superplayer.jukebot.current.presentation.tour

import android.os.Handler
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import fm.superplayer.jukebot.R

class TourFacade(val activity: AppCompatActivity) {
    fun isShowing(): Boolean {
        return BaseShowCaseWrapper.isShowing(activity)
    }

    /**
     * Returns false and does nothing when a showcase is already visible. Otherwise it returns true
     * right away, even though the tour only appears after one second.
     */
    fun showInitialTour(tabs: List<TourTab>, onDismiss: ((Unit) -> Unit)?): Boolean {
        if (isShowing()) {
            return false
        }
        // Only the last step carries onDismiss, so with two tabs the first step gets null and the
        // second gets the callback.
        val showCases = tabs.mapIndexed { index, tab ->
            showCase(tab, if (index == tabs.size - 1) onDismiss else null)
        }
        handlerDelay(1000L) { MultiShowCaseWrapper(activity, showCases).show() }
        return true
    }

    private fun showCase(tab: TourTab, onDismiss: ((Unit) -> Unit)?) =
        ShowCase(
            tab.view,
            highlight(tab),
            title(tab),
            subtitle(tab),
            onDismiss
        )

    /**
     * Any tabId that matches none of the four constants falls back to the search strings; title
     * and subtitle use the same mapping.
     */
    private fun highlight(tab: TourTab) = when (tab.tabId) {
        TAB_EXPLORE -> R.string.tour_tab_categories_highlights
        TAB_YOUR_COLLECTION -> R.string.tour_tab_my_highlights
        TAB_HIGHLIGHTS -> R.string.tour_tab_hots_highlights
        TAB_PROMOTIONS -> R.string.tour_tab_promotions_highlights
        else -> R.string.tour_search_highlights
    }

    private fun title(tab: TourTab) = when (tab.tabId) {
        TAB_EXPLORE -> R.string.tour_tab_categories_title
        TAB_YOUR_COLLECTION -> R.string.tour_tab_my_title
        TAB_HIGHLIGHTS -> R.string.tour_tab_hots_title
        TAB_PROMOTIONS -> R.string.tour_tab_promotions_title
        else -> R.string.tour_search_title
    }

    private fun subtitle(tab: TourTab) = when (tab.tabId) {
        TAB_EXPLORE -> R.string.tour_tab_categories_subtitle
        TAB_YOUR_COLLECTION -> R.string.tour_tab_my_subtitle
        TAB_HIGHLIGHTS -> R.string.tour_tab_hots_subtitle
        TAB_PROMOTIONS -> R.string.tour_tab_promotions_subtitle
        else -> R.string.tour_search_subtitle
    }

    /**
     * Keeps the play button clickable through the overlay and centers the texts vertically after
     * 1.5 seconds. onDismiss runs whether the showcase is dismissed or skipped.
     */
    fun showPlayTour(playButton: View, onDismiss: () -> Unit) {
        ShowCaseWrapper(
            activity,
            ShowCase(
                viewToFocus = playButton,
                highlight = R.string.empty_string,
                title = R.string.tour_play_title,
                subtitle = R.string.tour_play_subtitle
            ),
            enableViewClick = true,
            showTextInTheMiddle = true,
            delayInMillis = 1500,
            onDismiss = onDismiss
        ).show()
    }

    /**
     * Same as the play tour, but with the texts at the top, a 0.5 second delay and no dismiss
     * callback.
     */
    fun showDownloadTour(downloadButton: View) {
        ShowCaseWrapper(
            activity,
            ShowCase(
                viewToFocus = downloadButton,
                highlight = R.string.empty_string,
                title = R.string.tour_download_title,
                subtitle = R.string.tour_download_subtitle
            ),
            enableViewClick = true,
            showTextInTheMiddle = false,
            delayInMillis = 500
        ).show()
    }

    fun dismiss() {
        BaseShowCaseWrapper.dismiss(activity)
    }

    private fun handlerDelay(delayMillis: Long, action: (() -> Unit)?) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler().postDelayed(action?.let { Runnable { it.invoke() } }, delayMillis)
    }

    private companion object {
        const val TAB_EXPLORE = "explore"
        const val TAB_YOUR_COLLECTION = "yourCollection"
        const val TAB_HIGHLIGHTS = "highlights"
        const val TAB_PROMOTIONS = "promotions"
    }
}

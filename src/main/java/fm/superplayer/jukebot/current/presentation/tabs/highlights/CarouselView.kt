/*
 * A presenter uses this callback to report that a carousel card was dismissed.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

interface CarouselView {
    fun onCardDismiss()
}

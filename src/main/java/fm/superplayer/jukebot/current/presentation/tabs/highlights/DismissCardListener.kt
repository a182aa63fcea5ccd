/*
 * Declares the single callback that CarouselViewPagerAdapter registers on each card fragment;
 * there it removes that card.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

interface DismissCardListener {

  fun onDismissCard()

}

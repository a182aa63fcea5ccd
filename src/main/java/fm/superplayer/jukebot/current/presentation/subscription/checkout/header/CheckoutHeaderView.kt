/*
 * These are the callbacks the presenter drives. A carousel result leads to setupCarousel plus
 * setupCollapseExpandIcon, and an error leads to setupHeaderWithoutCarousel.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header

import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselItem

interface CheckoutHeaderView {
    fun setupTitle(title: String)
    fun setupCarousel(items: Array<CheckoutHeaderCarouselItem>)
    fun setupBottomMessage(bottomMessage: String)
    fun toggleHeaderState()
    fun setupCollapseExpandIcon()
    fun setupHeaderWithoutCarousel()
}

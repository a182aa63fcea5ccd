/*
 * Defines the checkout header's content as three single-value Rx streams: a title, a bottom
 * message and an array of carousel items.
 */
package fm.superplayer.jukebot.shared

import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselItem
import rx.Single

interface CheckoutHeaderProvider {
    val title: Single<String>

    val bottomMessage: Single<String>

    val carouselItems: Single<Array<CheckoutHeaderCarouselItem>>
}

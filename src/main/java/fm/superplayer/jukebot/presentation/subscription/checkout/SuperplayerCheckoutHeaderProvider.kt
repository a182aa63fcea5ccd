/*
 * Serves the checkout header's title, bottom message and carousel items as single-value Rx
 * streams. The two texts come from string resources read through the held Context.
 */
package fm.superplayer.jukebot.presentation.subscription.checkout

import android.content.Context
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselItem
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider
import rx.Single

class SuperplayerCheckoutHeaderProvider(private val context: Context) : CheckoutHeaderProvider {
    /**
     * Always emits an empty array, so this header has no carousel items.
     */
    override val carouselItems: Single<Array<CheckoutHeaderCarouselItem>>
        get() = Single.just(emptyArray())

    /**
     * The string is read when the getter runs, not when the Single is subscribed to, because
     * Single.just takes a value that is already computed.
     */
    override val title: Single<String>
        get() = Single.just(context.getString(R.string.checkout_header_title))

    override val bottomMessage: Single<String>
        get() = Single.just(context.getString(R.string.checkout_header_bottom_message))
}

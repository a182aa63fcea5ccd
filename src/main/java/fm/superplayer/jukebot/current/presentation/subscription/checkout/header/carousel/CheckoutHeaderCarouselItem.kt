/*
 * Holds one carousel page's image, title and text, all with private setters.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel

class CheckoutHeaderCarouselItem {
     var image: Int = 0
         private set
     var title: String? = null
         private set
     var text: String? = null
         private set
}

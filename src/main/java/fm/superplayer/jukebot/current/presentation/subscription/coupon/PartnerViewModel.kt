/*
 * Immutable partner data (name, help text and image URL), compared by value.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

data class PartnerViewModel(
        val name: String,
        val helpText: String,
        val imageUrl: String
)

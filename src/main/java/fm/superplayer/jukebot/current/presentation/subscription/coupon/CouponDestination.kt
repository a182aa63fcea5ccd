/*
 * Plain enum of three coupon destination constants, with no fields or behaviour.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

enum class CouponDestination {
    ADDITIONAL_INFO, LOGIN, POST_PAID_SUBSCRIPTION
}

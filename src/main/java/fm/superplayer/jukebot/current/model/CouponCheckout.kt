/*
 * Immutable group of three nullable strings, each fixed at construction with no defaults.
 */
package fm.superplayer.jukebot.current.model

class CouponCheckout(val couponCode: String?, val partnerUserId: String?, val paymentIntegratorId: String?)

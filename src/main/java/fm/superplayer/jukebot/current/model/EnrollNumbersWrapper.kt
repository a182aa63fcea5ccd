/*
 * Wraps an optional PromotionUserEnrollment, which is null by default.
 */
package fm.superplayer.jukebot.current.model

class EnrollNumbersWrapper(val userEnrollment: PromotionUserEnrollment? = null)

/*
 * Enrollment held as a required list of key strings.
 */
package fm.superplayer.jukebot.current.model

class PromotionUserEnrollment(val keys: ArrayList<String>)

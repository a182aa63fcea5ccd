/*
 * Event object carrying one enrollment keys string, fixed at construction.
 */
package fm.superplayer.jukebot.old.core.event

class PromotionDetailEnrollmentKeysEvent (val enrollmentKeys: String)

/*
 * Data-free event type; instances carry nothing beyond their class.
 */
package fm.superplayer.jukebot.old.core.event

class PromotionSigningIncentiveEvent

/*
 * Wraps an optional list of Promotion entries that form a history.
 */
package fm.superplayer.jukebot.current.model

class PromotionHistoryWrapper (val history: ArrayList<Promotion>? = null)

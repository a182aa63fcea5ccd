/*
 * Pairs a mix type string with its key, both required.
 */
package fm.superplayer.jukebot.current.model

class PromotionMix (val type: String, val key: String)

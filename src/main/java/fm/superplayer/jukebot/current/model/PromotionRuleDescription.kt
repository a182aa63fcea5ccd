/*
 * Holds a single non-null rule description string.
 */
package fm.superplayer.jukebot.current.model

class PromotionRuleDescription(val description: String)

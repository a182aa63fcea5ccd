/*
 * Holds optional rules and help strings, each defaulting to null.
 */
package fm.superplayer.jukebot.current.model

class PromotionFooter(
        val rules: String? = null,
        val help: String? = null)

/*
 * Overrides Playable's name, artwork and key as mutable nullable properties that default to null.
 */
package fm.superplayer.jukebot.current.model

class PromotionPlayable (override var name: String? = null, override var artwork: String? = null, override var key: String? = null) : Playable

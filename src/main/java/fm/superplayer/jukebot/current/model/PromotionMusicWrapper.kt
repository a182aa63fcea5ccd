/*
 * Wraps exactly one PromotionPlay in the non-null play field.
 */
package fm.superplayer.jukebot.current.model

class PromotionMusicWrapper (val play: PromotionPlay)

/*
 * Holds the mixes and tracks to play; neither list is nullable.
 */
package fm.superplayer.jukebot.current.model

class PromotionPlay (val mix: java.util.ArrayList<PromotionMix>, val tracks: java.util.ArrayList<PromotionTrack>)

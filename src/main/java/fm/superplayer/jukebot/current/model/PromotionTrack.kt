/*
 * Describes one track in a promotion with every field required. Length is kept as a String and
 * duration as an Int, and nothing here ties the two together. The track also carries its Source.
 */
package fm.superplayer.jukebot.current.model

class PromotionTrack (val key: String,
                      val name: String,
                      val type: String,
                      val artist: String,
                      val album: String,
                      val art: String,
                      val thumb: String,
                      val media: String,
                      val length: String,
                      val duration: Int,
                      val version: String,
                      val source: Source)

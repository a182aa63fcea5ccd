/*
 * Holds a promotion action as six required strings: key, title, album, artist, art and media.
 */
package fm.superplayer.jukebot.current.model

class PromotionAction(val key: String,
                      val title: String,
                      val album: String,
                      val artist: String,
                      val art: String,
                      val media: String)

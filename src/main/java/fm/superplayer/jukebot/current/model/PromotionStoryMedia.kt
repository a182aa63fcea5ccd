/*
 * One story media item, given by type and URL; it is Serializable, so it can go through Java
 * serialization.
 */
package fm.superplayer.jukebot.current.model

import java.io.Serializable

class PromotionStoryMedia (val type: String, val url: String) : Serializable

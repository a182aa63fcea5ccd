/*
 * Top-level branded channel record from the API; JSON key mobileImg fills mobileImage, and any
 * absent key stays null.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

import com.google.gson.annotations.SerializedName

open class BrandedChannel(val key: String? = null,
                          @SerializedName("mobileImg") val mobileImage: String? = null,
                          val header: Header? = null,
                          val content: Content? = null)

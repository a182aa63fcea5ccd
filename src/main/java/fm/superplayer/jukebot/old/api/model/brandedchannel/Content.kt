/*
 * Body section of a branded channel: colors, a call to action read from JSON key cta, and its
 * content items.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

import com.google.gson.annotations.SerializedName

open class Content(val backgroundColor: String? = null,
                   val textColor: String? = null,
                   @SerializedName("cta") val callToAction: CallToAction? = null,
                   val contentItems: List<ContentItem>? = null)

/*
 * Call-to-action button data: label, text and background colors, and a web link plus a deep link.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

open class CallToAction(val text: String? = null,
                        val textColor: String? = null,
                        val backgroundColor: String? = null,
                        val link: String? = null,
                        val deepLink: String? = null)

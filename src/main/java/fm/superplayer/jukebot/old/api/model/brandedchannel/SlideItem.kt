/*
 * One header slide, described by a type string, a url and a link.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

open class SlideItem(
    val type: String? = null,
    val url: String? = null,
    val link: String? = null)

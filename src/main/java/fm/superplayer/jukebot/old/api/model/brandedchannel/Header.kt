/*
 * Top section of a branded channel: heading text, colors and a list of slides.
 */
package fm.superplayer.jukebot.old.api.model.brandedchannel

open class Header(val text: String? = null,
                  val backgroundColor: String? = null,
                  val textColor: String? = null,
                  val slideItems: List<SlideItem>? = null)

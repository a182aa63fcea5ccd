/*
 * Mutable query parameters, all nullable; only imageScale starts non-null, at MEDIUM.
 */
package fm.superplayer.jukebot.current.model

class RelatedByArtistInput(
        var fromArtistKey: String? = null,
        var toArtistKey: String? = null,
        var imageScale: ImageScale? = ImageScale.MEDIUM,
        var first: Int? = null,
        var after: Int? = null
)

/*
 * A plain, mutable holder for one playlist record with its descriptive text, flags, art, category,
 * sponsor, tags and tracks. Every constructor parameter has a default (null, 0 or false), so an
 * instance can be built with no arguments and filled in field by field.
 */
package fm.superplayer.jukebot.old.api.model

/**
 * All fields are var, so any holder of the instance can overwrite them; PlayBody passes one into
 * MixRequest.
 */
open class GenericPlaylist(
    var key: String? = null,
    var id: String? = null,
    var name: String? = null,
    var type: String? = null,
    var searchName: String? = null,
    var description: String? = null,
    var color: String? = null,
    var relevance: Int = 0,
    var externalLink: String? = null,
    var info: String? = null,
    var artists: List<String>? = null,
    var reason: Entity? = null,
    var favorite: Boolean = false,
    var custom: Boolean = false,
    var lockable: Boolean = false,
    var updated: Boolean = false,
    var searchSource: String? = null,
    var arts: Arts? = null,
    var category: Category? = null,
    var sponsor: Sponsor? = null,
    var tags: List<MeaningTag>? = null,
    var tracks: List<Track>? = null,
    var art: String? = null,
    var album: String? = null,
    var artist: String? = null
)

/*
 * Describes a filter by key, name, color, two icon strings, art, description and an ArrayList of
 * playlists. Every field is nullable and defaults to null, and each can be given independently
 * through named arguments.
 */
package fm.superplayer.jukebot.old.api.model

open class Filter {
    val key: String?
    val name: String?
    val color: String?
    val iconUrl: String?
    val iconNegativeUrl: String?
    val artUrl: String?
    val description: String?
    val playlists: ArrayList<GenericPlaylist>?

    constructor(
        key: String? = null, name: String? = null, color: String? = null, iconUrl: String? = null,
        iconNegativeUrl: String? = null, artUrl: String? = null, description: String? = null,
        playlists: ArrayList<GenericPlaylist>? = null
    ) {
        this.name = name
        this.key = key
        this.artUrl = artUrl
        this.color = color
        this.iconUrl = iconUrl
        this.iconNegativeUrl = iconNegativeUrl
        this.description = description
        this.playlists = playlists
    }

    /**
     * Parameterless form that leaves every field null. Kotlin calls to Filter() reach this
     * constructor rather than the defaulted one.
     */
    constructor() {
        name = null
        key = null
        artUrl = null
        color = null
        iconNegativeUrl = null
        iconUrl = null
        description = null
        playlists = null
    }
}

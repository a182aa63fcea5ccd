/*
 * Describes one category by id, name and key, two boolean flags, and separate lists of regular and
 * custom playlists. References default to null and the flags default to false.
 */
package fm.superplayer.jukebot.old.api.model

open class Category {
    val id: String?
    val name: String?
    val key: String?
    val custom: Boolean
    val mainCategory: Boolean
    /**
     * Either list stays null when it is not supplied rather than becoming empty, so readers must
     * check for null before iterating.
     */
    val playlists: List<GenericPlaylist>?
    val customPlaylists: List<GenericPlaylist>?

    constructor(
        id: String? = null,
        name: String? = null,
        key: String? = null,
        custom: Boolean = false,
        mainCategory: Boolean = false,
        playlists: List<GenericPlaylist>? = null,
        customPlaylists: List<GenericPlaylist>? = null
    ) {
        this.id = id
        this.name = name
        this.key = key
        this.mainCategory = mainCategory
        this.playlists = playlists
        this.customPlaylists = customPlaylists
        this.custom = custom
    }

    /**
     * Gives a parameterless constructor that leaves both lists null and both flags false.
     */
    constructor() {
        id = null
        name = null
        key = null
        custom = false
        mainCategory = false
        playlists = null
        customPlaylists = null
    }
}

/*
 * Five mutable flags that all default to true, so a new instance has every flag set until a caller
 * clears some.
 */
package fm.superplayer.jukebot.current.model

class SearchContent(
        var top: Boolean = true,
        var playlists: Boolean = true,
        var artists: Boolean = true,
        var tracks: Boolean = true,
        var albums: Boolean = true
)

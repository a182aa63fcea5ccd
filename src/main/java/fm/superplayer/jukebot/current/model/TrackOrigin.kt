/*
 * Lists where a track can come from, with UNKNOWN when none applies.
 */
package fm.superplayer.jukebot.current.model

enum class TrackOrigin {
    ALBUM_DETAIL,
    ARTIST_DETAIL,
    NOW_PLAYING,
    PLAYLIST_DETAIL,
    SEARCH,
    UNKNOWN,
    USER_PLAYLIST
}

/*
 * Kinds of play; updateType stores the lowercase value string, not the enum name.
 */
package fm.superplayer.jukebot.current.domain.usecases

enum class PlayType(val value: String) {
    LOVELY("lovely"),
    USER_PLAYLIST("user_playlist"),
    ARTIST_STATION("artist_station"),
    ALBUM("album"),
    SONG("song"),
    PLAYLIST("playlist"),
    ARTIST("artist"),
    PROMOTION("promotion"),
    UNKNOWN("unknown")
}

/*
 * Lists the actions that a track's menu can offer.
 */
package fm.superplayer.jukebot.current.model

enum class TrackMenuOption {
    ADD_TO_PLAYLIST,
    HATE,
    INFO,
    LOVE,
    REMOVE_FROM_PLAYLIST
}

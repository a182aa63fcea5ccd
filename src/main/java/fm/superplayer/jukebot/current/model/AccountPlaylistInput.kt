/*
 * Wraps one AccountPlaylistInputData in a data field, nesting the playlist input one level down.
 */
package fm.superplayer.jukebot.current.model

class AccountPlaylistInput(
    val data: AccountPlaylistInputData
)

/*
 * Actions offered in a user playlist's menu; REMOVE is the only one.
 */
package fm.superplayer.jukebot.current.domain.usecases

enum class UserPlaylistMenuOption { REMOVE }

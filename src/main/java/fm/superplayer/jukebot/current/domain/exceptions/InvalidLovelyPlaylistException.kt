/*
 * Singleton exception without a message; each throw shares one instance.
 */
package fm.superplayer.jukebot.current.domain.exceptions

object InvalidLovelyPlaylistException: Exception()

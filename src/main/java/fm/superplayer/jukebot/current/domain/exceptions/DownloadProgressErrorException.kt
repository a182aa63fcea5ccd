/*
 * Exception that keeps the failed GenericPlaylist and puts the playlist's name in its message.
 */
package fm.superplayer.jukebot.current.domain.exceptions

import fm.superplayer.jukebot.old.core.model.GenericPlaylist

class DownloadProgressErrorException(val playlist: GenericPlaylist) : Exception("Download error in playlist " + playlist.name) {
}

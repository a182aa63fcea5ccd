/*
 * Converts a current-model Playlist into the old GenericPlaylist, always typed "playlist", with
 * null flags read as false and null counts as zero.
 */
package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.old.core.model.Arts
import fm.superplayer.jukebot.old.core.model.GenericPlaylist

/**
 * A single artwork URI fills both Arts slots; only without it are the two arts URIs used, and
 * either of those may be null.
 */
fun Playlist.toGenericPlaylist() =
  GenericPlaylist(
    key = key,
    id = id,
    type = "playlist",
    name = name,
    description = description,
    isCustom = custom ?: false,
    color = color,
    isLockable = lockable ?: false,
    arts = artwork?.run { Arts(this, this) } ?: Arts(arts?.firstUri, arts?.secondUri),
    isFavorite = favorite ?: false,
    isUpdated = updated ?: false,
    isUserPlaylist = isUserPlaylist ?: false,
    totalTracks = totalTracks ?: 0,
    minRequiredTracks = minRequiredTracks ?: 0,
    tracks = tracks?.mapToRealmTracks()
  )

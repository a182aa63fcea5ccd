package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.model.TrackSource

fun Track.fromTrack(track: fm.superplayer.jukebot.current.model.Track) {
  id = track.key
  trackKey = track.key
  name = track.name
  media = track.media
  // Artwork is preferred; thumb is the fallback. Only the first artist is kept.
  art = track.artwork ?: track.thumb
  album = track.album?.name
  artist = track.artists?.firstOrNull()?.name
  // The group the track was loaded from is its source: offline play picks a playlist's tracks by it.
  source = track.source?.let { TrackSource(key = it.key) }
}

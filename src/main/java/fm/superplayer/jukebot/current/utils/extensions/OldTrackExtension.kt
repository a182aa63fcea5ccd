package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.old.core.model.Track

fun Track.fromTrack(track: fm.superplayer.jukebot.current.model.Track) {
  id = track.key
  trackKey = track.key
  name = track.name
  media = track.media
  // Artwork is preferred; thumb is the fallback. Only the first artist is kept.
  art = track.artwork ?: track.thumb
  album = track.album?.name
  artist = track.artists?.firstOrNull()?.name
}

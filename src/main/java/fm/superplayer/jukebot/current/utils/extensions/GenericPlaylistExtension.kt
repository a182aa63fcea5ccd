/*
 * Converts between the older GenericPlaylist record and the current Playable models in both
 * directions. mapToPlayable picks a model from the type string, while fromPlayable checks the
 * runtime class and hands off to a from* builder that stamps a type string through mapType. One
 * artwork on the current model fills both legacy art slots, and on the way to GenericPlaylist
 * nullable flags become false and nullable counts become 0.
 */
package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Arts
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlayableType
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Arts as GenericArts

/**
 * Any type not listed, such as "playlist", "user_playlist" or "promotion", becomes a Playlist, and
 * both "artist" and "station" come back as Artist.
 */
fun GenericPlaylist.mapToPlayable(includeTracks: Boolean): Playable = when (type) {
    "artist", "station" -> this.mapToArtist()
    "song" -> this.mapToTrack()
    "album" -> this.mapToAlbum()
    else -> this.mapToPlaylist(includeTracks)
}

fun GenericPlaylist.mapToAlbum() = Album(key, name, art)

fun GenericPlaylist.mapToArtist() = Artist(key, name, art)

fun GenericPlaylist.mapToTrack() = Track(key, name, art, art)

fun GenericPlaylist.mapToPlaylist(includeTracks: Boolean): Playlist {
    // isUserPlaylist comes from type, compared case-insensitively with the string form of
    // PlayableType.USER_PLAYLIST.
    val playlist = Playlist(
            id,
            key,
            name,
            description = description,
            color = color,
            lockable = isLockable,
            arts = Arts(arts?.rectangular, arts?.squared),
            custom = isCustom,
            favorite = isFavorite,
            updated = isUpdated,
            isUserPlaylist = type.equals(PlayableType.USER_PLAYLIST.toString(), ignoreCase = true),
            totalTracks = totalTracks,
            minRequiredTracks = minRequiredTracks
    )

    // Tracks are copied only when includeTracks is true; otherwise playlist.tracks keeps what the
    // constructor gave it.
    if (includeTracks) {
        // Each legacy track keeps only its trackKey, name and art, and a null list stays null.
        playlist.tracks = tracks
                ?.map { Track(it.trackKey, it.name, it.art) }
                ?.toArrayList()
    }

    return playlist
}

/**
 * Branches are tested in this order, so UserPlaylist matches before Playlist. isStation and
 * playExtra reach only Artist and Album, and isUserPlaylist reaches only Playlist. A Playlist
 * always keeps its tracks, and any other Playable throws IllegalArgumentException.
 */
fun fromPlayable(
        playable: Playable,
        isStation: Boolean = false,
        playExtra: String? = null,
        isUserPlaylist: Boolean = false
): GenericPlaylist {
    var genericPlaylist: GenericPlaylist

    if (playable is PromotionPlayable) {
        genericPlaylist = fromPromotion(playable)
    } else if (playable is UserPlaylist) {
        genericPlaylist = fromUserPlaylist(playable)
    } else if (playable is Playlist) {
        genericPlaylist = fromPlaylist(playable, isUserPlaylist, true)
    } else if (playable is Artist) {
        genericPlaylist = fromArtist(playable, isStation, playExtra)
    } else if (playable is Album) {
        genericPlaylist = fromAlbum(playable, playExtra)
    } else if (playable is Track) {
        genericPlaylist = fromTrack(playable)
    } else {
        throw IllegalArgumentException("invalid playable type")
    }

    return genericPlaylist
}

fun fromPlaylist(playlist: Playlist, userPlaylist: Boolean, includeTracks: Boolean) = GenericPlaylist().apply {
    id = playlist.id
    key = playlist.key
    name = playlist.name
    description = playlist.description
    isCustom = playlist.custom ?: false
    color = playlist.color
    isLockable = playlist.lockable ?: false
    // A non-null artwork fills both legacy slots and overrides arts.
    arts = if (playlist.artwork != null) {
        GenericArts(playlist.artwork, playlist.artwork)
    } else {
        GenericArts(playlist.arts?.firstUri, playlist.arts?.secondUri)
    }
    isFavorite = playlist.favorite ?: false
    isUpdated = playlist.updated ?: false
    isUserPlaylist = userPlaylist
    totalTracks = playlist.totalTracks ?: 0
    minRequiredTracks = playlist.minRequiredTracks ?: 0
    // The type is "playlist" even when userPlaylist is true; the user flag travels only in
    // isUserPlaylist.
    type = mapType(PlayableType.PLAYLIST)

    if (includeTracks) {
        playlist.tracks?.let { tracks = it.mapToRealmTracks() }
    }
}

fun fromTrack(track: Track): GenericPlaylist {
    val playlist: GenericPlaylist
    val source = track.source

    // A track that belongs to a source plays that source, starting at the track
    if (source != null) {
        // The track key becomes playExtra and isStation is false. For example, track "t1" from an
        // album yields type "album" with play_extras ["t1"]. An artist source yields "artist",
        // never "station", and a playlist source drops the key.
        playlist = fromPlayable(source, false, track.key, false)
    } else {
        // Without a source the track stands alone as a "song", with its artwork in both art slots.
        playlist = GenericPlaylist()
        playlist.key = track.key
        playlist.name = track.name
        playlist.type = mapType(PlayableType.TRACK)
        playlist.arts = GenericArts(track.artwork, track.artwork)
    }

    return playlist
}

fun fromPromotion(track: PromotionPlayable): GenericPlaylist {
    val playlist = GenericPlaylist()
    playlist.key = track.key
    playlist.name = track.name
    // mapToPlayable has no "promotion" branch, so this record maps back to a Playlist.
    playlist.type = "promotion"
    playlist.arts = GenericArts(track.artwork, track.artwork)

    return playlist
}

/**
 * Maps the same fields as fromPlaylist, but copies no tracks and sets the type to "user_playlist".
 */
fun fromUserPlaylist(playlist: UserPlaylist) = GenericPlaylist().apply {
    id = playlist.id
    key = playlist.key
    name = playlist.name
    description = playlist.description
    isCustom = playlist.custom ?: false
    color = playlist.color
    isLockable = playlist.lockable ?: false
    arts = if (playlist.artwork != null) {
        GenericArts(playlist.artwork, playlist.artwork)
    } else {
        GenericArts(playlist.arts?.firstUri, playlist.arts?.secondUri)
    }
    isFavorite = playlist.favorite ?: false
    isUpdated = playlist.updated ?: false
    isUserPlaylist = isUserPlaylist
    totalTracks = playlist.totalTracks ?: 0
    minRequiredTracks = playlist.minRequiredTracks ?: 0
    type = mapType(PlayableType.USER_PLAYLIST)
}

fun fromArtist(artist: Artist, isStation: Boolean, playExtra: String?) = GenericPlaylist().apply {
    key = artist.key
    name = artist.name
    type = mapType(if (isStation) PlayableType.ARTIST_STATION else PlayableType.ARTIST)
    arts = GenericArts(artist.artwork, artist.artwork)
    // play_extras is never null: it holds playExtra when one is given and is empty otherwise.
    play_extras = arrayListOf<String>().apply {
        playExtra?.let { add(it) }
    }
}

fun fromAlbum(album: Album, playExtra: String?) = GenericPlaylist().apply {
    key = album.key
    name = album.name
    type = mapType(PlayableType.ALBUM)
    arts = GenericArts(album.artwork, album.artwork)
    play_extras = arrayListOf<String>().apply {
        playExtra?.let { add(it) }
    }
}

/**
 * PLAYLIST, null and any enum value not listed here all give "playlist".
 */
private fun mapType(playableType: PlayableType?): String {
    return when (playableType) {
        PlayableType.TRACK -> "song"
        PlayableType.ARTIST_STATION -> "station"
        PlayableType.USER_PLAYLIST -> "user_playlist"
        PlayableType.ARTIST -> "artist"
        PlayableType.ALBUM -> "album"
        else -> "playlist"
    }
}

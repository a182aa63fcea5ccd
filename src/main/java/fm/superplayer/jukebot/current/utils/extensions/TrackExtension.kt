/*
 * Converts a current-model Track into the old core-model Track, copying key, name, artwork, media
 * and length and passing null for every other constructor argument.
 */
package fm.superplayer.jukebot.current.utils.extensions

import fm.superplayer.jukebot.current.model.Track

fun Track.mapToRealmTrack(): fm.superplayer.jukebot.old.core.model.Track {
    return fm.superplayer.jukebot.old.core.model.Track(
        null,
        this.key,
        null,
        this.name,
        null,
        null,
        this.artwork,
        this.media,
        this.length,
        null,
        null,
        null
    )
}

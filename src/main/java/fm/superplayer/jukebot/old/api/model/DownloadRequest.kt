/*
 * Pairs one entity with an audio quality; both properties can be reassigned later.
 */
package fm.superplayer.jukebot.old.api.model

import fm.superplayer.jukebot.current.model.AudioQuality

class DownloadRequest(var item: Entity,
                      var audioQuality: AudioQuality) {
    /**
     * Builds the entity from the playlist's type and key, then delegates to the primary
     * constructor.
     */
    constructor(playlist: fm.superplayer.jukebot.old.core.model.GenericPlaylist, quality: AudioQuality)
            : this(Entity(playlist.type, playlist.key), quality) {
    }
}

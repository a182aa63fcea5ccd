/*
 * Bundles the inputs for starting playback: a mix, audio quality, starting track key and image
 * scale, all optional.
 */
package fm.superplayer.jukebot.current.model

class PlayInput(var mix: PlayableMix? = null,
                var audioQuality: AudioQuality? = null,
                var startByTrackKey: String? = null,
                var imageScale: ImageScale? = null)

/*
 * Wraps a MixResponse, which may be null, under the property name play.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.old.api.model.MixResponse

class PlayedContentWrapper(val play: MixResponse?)

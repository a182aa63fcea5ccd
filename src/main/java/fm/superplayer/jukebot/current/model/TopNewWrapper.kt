/*
 * Wraps a TopNewSearchResponse under top, which may be absent.
 */
package fm.superplayer.jukebot.current.model

class TopNewWrapper(val top: TopNewSearchResponse? = null)

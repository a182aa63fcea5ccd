/*
 * Section holding one optional playlist and whether it may be played.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Playlist

class LovelySection(val obj: Playlist?, val canPlay: Boolean) : Section<Playlist>

/*
 * Records a required name and integer position for a tap on a related album.
 */
package fm.superplayer.jukebot.current.model

class AlbumRelatedTapEvent(val name: String, val position: Int)

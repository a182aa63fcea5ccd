/*
 * Identifies a mix by its key and type, with constants that name those two fields.
 */
package fm.superplayer.jukebot.current.model

class PlayableMix(var key: String? = null,
                 var type: PlayableType? = null) {

    companion object {
        const val KEY = "key"
        const val TYPE = "type"
    }
}

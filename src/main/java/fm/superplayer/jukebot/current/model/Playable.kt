/*
 * Common shape of playable items: an Identifiable keyed by a nullable String, with a mutable name
 * and artwork. It also provides constants that hold the field names key, artwork and name.
 */
package fm.superplayer.jukebot.current.model

import fm.superplayer.jukebot.current.utils.Identifiable

interface Playable : Identifiable<String?> {
    var name: String?
    var artwork: String?

    companion object {
        const val KEY = "key"
        const val ARTWORK = "artwork"
        const val NAME = "name"
    }
}

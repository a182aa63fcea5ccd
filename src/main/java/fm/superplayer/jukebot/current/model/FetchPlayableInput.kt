/*
 * Holds the options for fetching one playable item by key: image scales for the item, its tracks
 * and related items, and caps on how many tracks and related items come back.
 */
package fm.superplayer.jukebot.current.model

/**
 * Input object for playable content objects selection and behavior
 */

open class FetchPlayableInput(var withKey: String, var imageScale: ImageScale? = ImageScale.ORIGINAL, var tracksImageScale: ImageScale? = ImageScale.THUMB,
                              var tracksLimit: Int? = DEFAULT_TOP_TRACKS_LIMIT, var relatedImageScale: ImageScale? = ImageScale.MEDIUM,
                              var relatedLimit: Int? = DEFAULT_RELATED_LIMIT) {

    companion object {

        const val DEFAULT_TOP_TRACKS_LIMIT = 5
        const val DEFAULT_RELATED_LIMIT = 10

        /**
         * These names match the four track and related properties; withKey and imageScale have
         * none.
         */
        const val TRACKS_IMAGE_SCALE = "tracksImageScale"
        const val TRACKS_LIMIT = "tracksLimit"
        const val RELATED_IMAGE_SCALE = "relatedImageScale"
        const val RELATED_LIMIT = "relatedLimit"

    }
}

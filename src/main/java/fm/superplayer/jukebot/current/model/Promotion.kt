/*
 * Describes a promotion. Key, title, subtitle, image and status are required, while description,
 * start_at, end_at and user_enrollment may be null.
 */
package fm.superplayer.jukebot.current.model

class Promotion(val key: String,
                val title: String,
                val subtitle: String,
                val image: String,
                val status: String,
                val description: String? = null,
                val start_at: String? = null,
                val end_at: String? = null,
                val user_enrollment: String? = null) {

    /**
     * Holds the names of the key, status, title and image fields. It also holds the three status
     * values Active, Finished and Raffled.
     */
    companion object {
        const val KEY = "key"
        const val STATUS = "status"
        const val STATUS_ACTIVE = "Active"
        const val STATUS_FINISHED = "Finished"
        const val STATUS_RAFFLED = "Raffled"

        const val TITLE = "title"
        const val IMAGE = "image"
    }
}

/*
 * Models a playlist as a mutable holder whose fields are all nullable, implementing GroupPlayable.
 * Gson maps totalTracks and minRequiredTracks from the lowercase names totaltracks and
 * minrequiredtracks. The artwork property and the arts object are linked: reads of artwork fall
 * back to arts, and writes to artwork replace arts.
 */
package fm.superplayer.jukebot.current.model

import com.google.gson.annotations.SerializedName

open class Playlist(
        var id: String? = null,
        override var key: String? = null,
        override var name: String? = null,
        override var tracks: ArrayList<Track>? = null,
        artwork: String? = null,

        var description: String? = null,
        var color: String? = null,
        var lockable: Boolean? = null,

        var arts: Arts? = null,

        var custom: Boolean? = null,
        var favorite: Boolean? = null,
        var updated: Boolean? = null,

        var isUserPlaylist: Boolean? = null,
        @SerializedName("totaltracks") var totalTracks: Int? = 0,
        @SerializedName("minrequiredtracks") var minRequiredTracks: Int? = 0,
        var downloadInfo: DownloadInfo? = null
) : GroupPlayable {
    /**
     * The constructor value goes straight into the backing field without running the setter, so
     * arts passed at construction is kept. A read returns the stored artwork first and uses
     * arts?.availableUri only when it is null. A later write also replaces arts with an Arts built
     * from the new value in all three slots.
     */
    override var artwork: String? = artwork
        get() {
            return field ?: arts?.availableUri
        }
        set(value) {
            field = value
            arts = Arts(value, value, value)
        }

    companion object {
        const val TYPE = "type"
        const val DESCRIPTION = "description"
        const val LOCKABLE = "lockable"
    }

    /**
     * Creates a DownloadInfo on first use. After that it changes only the status of the existing
     * one.
     */
    fun updateDownloadStatus(status: DownloadStatus) {
        if (downloadInfo == null) {
            downloadInfo = DownloadInfo(status)
        } else {
            downloadInfo!!.status = status
        }
    }

    /**
     * Returns false both when tracks is null and when it is empty.
     */
    fun hasTracks(): Boolean = (tracks != null && tracks!!.isNotEmpty())

}

/*
 * Sends a download status and an audio quality through a Parcel as enum ordinals, followed by the
 * status's progress. toModel turns them back into a DownloadInfo.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadInfo
import fm.superplayer.jukebot.current.model.DownloadStatus

class ParcelDownloadInfo(
    private val status: DownloadStatus,
    private val quality: AudioQuality
) : Parcelable {

    /**
     * Each ordinal is used as an index into values(). Reordering either enum's constants changes
     * what an already-written parcel decodes to, and an index past the end throws.
     */
    constructor(source: Parcel) : this(
        DownloadStatus.values()[source.readInt()],
        AudioQuality.values()[source.readInt()]
    ) {
        // progress is held on the status value itself
        status.progress = source.readInt()
    }

    /**
     * A null info, or null fields inside it, fall back to NOT_AVAILABLE and
     * AudioQuality.default().
     */
    constructor(info: DownloadInfo?) : this(
        info?.status ?: DownloadStatus.NOT_AVAILABLE,
        info?.quality ?: AudioQuality.default()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(status.ordinal)
        writeInt(quality.ordinal)
        // Progress is written last so that the Parcel constructor can read it after both ordinals.
        writeInt(status.progress)
    }

    fun toModel() = DownloadInfo().apply {
        status = this@ParcelDownloadInfo.status
        quality = this@ParcelDownloadInfo.quality
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelDownloadInfo> =
            object : Parcelable.Creator<ParcelDownloadInfo> {
                override fun createFromParcel(source: Parcel): ParcelDownloadInfo =
                    ParcelDownloadInfo(source)

                override fun newArray(size: Int): Array<ParcelDownloadInfo?> = arrayOfNulls(size)
            }
    }
}

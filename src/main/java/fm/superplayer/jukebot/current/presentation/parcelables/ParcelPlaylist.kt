/*
 * Holds a Playlist's id, key, text fields, three flags, artwork and download info so that a
 * Playlist can cross a Parcel. The Playlist constructor copies the fields and wraps the download
 * info in ParcelDownloadInfo. writeToParcel and the Parcel constructor keep a single field order.
 * toModel builds a fresh Playlist and converts the download info back through
 * ParcelDownloadInfo.toModel.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.Playlist

class ParcelPlaylist(
    private var id: String? = null,
    private var key: String? = null,
    private var name: String? = null,
    private var description: String? = null,
    private var premium: Boolean = false,
    private var favorite: Boolean = false,
    private var custom: Boolean = false,
    private var artwork: String? = null,
    private var downloadInfo: ParcelDownloadInfo? = null
) : Parcelable {

    /**
     * premium is taken from playlist.lockable, and any null flag becomes false. The download info
     * is always wrapped, so a playlist with no download info still carries NOT_AVAILABLE with the
     * default quality.
     */
    constructor(playlist: Playlist) : this(
        playlist.id,
        playlist.key,
        playlist.name,
        playlist.description,
        playlist.lockable ?: false,
        playlist.favorite ?: false,
        playlist.custom ?: false,
        playlist.artwork,
        ParcelDownloadInfo(playlist.downloadInfo)
    )

    /**
     * The three flags are read as boxed values and cast to Boolean, which pairs with writeValue in
     * writeToParcel. The download info is read with ParcelDownloadInfo's class loader.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readValue(Boolean::class.java.classLoader) as Boolean,
        source.readString(),
        source.readParcelable<ParcelDownloadInfo>(ParcelDownloadInfo::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(key)
        writeString(name)
        writeString(description)
        writeValue(premium)
        writeValue(favorite)
        writeValue(custom)
        writeString(artwork)
        // writeParcelable stores the download info's class name ahead of its data. readParcelable
        // uses that name to find the CREATOR.
        writeParcelable(downloadInfo, 0)
    }

    fun toModel() = Playlist().apply {
        id = this@ParcelPlaylist.id
        key = this@ParcelPlaylist.key
        name = this@ParcelPlaylist.name
        description = this@ParcelPlaylist.description
        favorite = this@ParcelPlaylist.favorite
        custom = this@ParcelPlaylist.custom
        artwork = this@ParcelPlaylist.artwork
        downloadInfo = this@ParcelPlaylist.downloadInfo?.toModel()
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelPlaylist> =
            object : Parcelable.Creator<ParcelPlaylist> {
                override fun createFromParcel(source: Parcel): ParcelPlaylist {
                    return ParcelPlaylist(source)
                }

                override fun newArray(size: Int): Array<ParcelPlaylist?> = arrayOfNulls(size)
            }
    }
}

/*
 * Carries an Album's key, name and artwork across a Parcel as three strings, and rebuilds an Album
 * from them with toModel. The Parcel constructor reads the strings in the same order that
 * writeToParcel writes them, and CREATOR sends platform unparcelling into that constructor.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.Album

class ParcelAlbum(
    private var key: String? = null,
    private var name: String? = null,
    private var artwork: String? = null
) : Parcelable {

    /**
     * Reads key, then name, then artwork. Any change here must also be made in writeToParcel, or
     * values end up in the wrong field.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    constructor(album: Album) : this(album.key, album.name, album.artwork)

    fun toModel() = Album().apply {
        key = this@ParcelAlbum.key
        name = this@ParcelAlbum.name
        artwork = this@ParcelAlbum.artwork
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(name)
        writeString(artwork)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelAlbum> = object : Parcelable.Creator<ParcelAlbum> {
            override fun createFromParcel(source: Parcel): ParcelAlbum = ParcelAlbum(source)
            override fun newArray(size: Int): Array<ParcelAlbum?> = arrayOfNulls(size)
        }
    }
}

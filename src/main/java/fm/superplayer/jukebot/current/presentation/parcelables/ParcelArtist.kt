/*
 * Moves an Artist's key, name and artwork through a Parcel as three strings. The Artist-based
 * constructor captures the fields and writeToParcel emits them. CREATOR calls the Parcel
 * constructor to read them back, and toModel produces a new Artist.
 */
package fm.superplayer.jukebot.current.presentation.parcelables

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.current.model.Artist

class ParcelArtist(
    private var key: String? = null,
    private var name: String? = null,
    private var artwork: String? = null
) : Parcelable {

    /**
     * The read order here (key, name, artwork) must stay the same as the write order in
     * writeToParcel, or a value lands in the wrong property.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    constructor(artist: Artist) : this(artist.key, artist.name, artist.artwork)

    fun toModel() = Artist().apply {
        key = this@ParcelArtist.key
        name = this@ParcelArtist.name
        artwork = this@ParcelArtist.artwork
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(name)
        writeString(artwork)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelArtist> = object : Parcelable.Creator<ParcelArtist> {
            override fun createFromParcel(source: Parcel): ParcelArtist = ParcelArtist(source)
            override fun newArray(size: Int): Array<ParcelArtist?> = arrayOfNulls(size)
        }
    }
}

/*
 * Realm-stored track record that can also travel through an Android Parcel and convert into the
 * current Track model. Derived properties compute the cover filename, art URI, duration and kind
 * from the stored strings and the optional TrackSource. Parceling writes eleven strings in a fixed
 * order, then the source, and the Parcel constructor reads them back by the same indices, so both
 * lists must change together.
 */
package fm.superplayer.jukebot.old.core.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Track as Track2
import fm.superplayer.jukebot.current.utils.extensions.buildNoAlbumUri
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Track(
    @PrimaryKey var id: String? = null,
    var trackKey: String? = null,
    var type: String? = null,
    var name: String? = null,
    var artist: String? = null,
    var album: String? = null,
    var art: String? = null,
    var media: String? = null,
    var length: String? = null,
    var advertiser: String? = null,
    var link: String? = null,
    var source: TrackSource? = null
) : RealmObject(), Parcelable {


    /**
     * Takes the last path segment of art, so ".../covers/abc.jpg" gives "abc.jpg". An art value
     * with no slash is returned whole, because lastIndexOf gives -1 and adding 1 makes 0. Without
     * art it falls back to trackKey, then to "cover".
     */
    val coverFilename: String
        get() {
            if (art != null) {
                art?.let {
                    val filenameStart = it.lastIndexOf("/") + 1
                    val filename = it.substring(filenameStart)
                    return filename
                }
            }
            return if (trackKey != null) {
                trackKey!!
            } else {
                "cover"
            }
        }

    val artUri: Uri
        get() {
            // Art is used only for spots or for tracks with an album. Other tracks, or a null art,
            // get the no-album URI.
            var coverUri = if (isSpot || album != null) art else null

            return if (coverUri != null)
                Uri.parse(coverUri)
            else
                Uri.Builder().buildNoAlbumUri()
        }


    /**
     * Case-insensitive match on the source type. It is false when the source or its type is null.
     */
    val isPromotion: Boolean
        get() = source?.type?.equals(PROMOTION, true) ?: false

    // length is expected as "mm:ss"
    val timeInMilliseconds: Long
        get() {
            var minutes = 0
            var seconds = 0
            if (length != null) {
                length?.let {
                    // Minutes come from the first two characters and seconds from index 3 onward,
                    // so "03:25" gives (3*60+25)*1000 = 205000. A null length gives 0.
                    minutes = it
                        .substring(0, 2)
                        .toInt()
                    seconds = it
                        .substring(3)
                        .toInt()
                }
            }
            return (minutes * 60 + seconds) * 1000L
        }

    val isSpot: Boolean
        get() = type?.equals(SPOT, ignoreCase = true) == true

    constructor(parcel: Parcel) : this() {
        // These indices must match the array order in writeToParcel. The source is read after the
        // array as a separate parcelable.
        val arrayString = arrayOfNulls<String>(11)
        parcel.readStringArray(arrayString)
        type = arrayString[0]
        artist = arrayString[1]
        album = arrayString[2]
        trackKey = arrayString[3]
        art = arrayString[4]
        media = arrayString[5]
        length = arrayString[6]
        link = arrayString[7]
        advertiser = arrayString[8]
        name = arrayString[9]
        id = arrayString[10]
        source = parcel.readParcelable(TrackSource::class.java.classLoader)
    }

    fun setKey(key: String) {
        trackKey = key
    }


    val playlistType: String?
        get() = source?.type

    val playlistKey: String?
        get() = source?.key

    /**
     * Returns the same value as playlistKey.
     */
    val playlistIdentifier: String?
        get() = playlistKey


    companion object {

        const val SONG = "song"
        const val SPOT = "spot-audio"
        const val PROMOTION = "promotion"

        @JvmField
        val CREATOR: Parcelable.Creator<Track> = object : Parcelable.Creator<Track> {

            override fun createFromParcel(parcel: Parcel): Track {
                return Track(parcel)
            }

            override fun newArray(i: Int): Array<Track?> {
                return arrayOfNulls(i)
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(
            arrayOf(
                this.type,
                this.artist,
                this.album,
                this.trackKey,
                this.art,
                this.media,
                this.length,
                this.link,
                this.advertiser,
                this.name,
                this.id
            )
        )
        // The source must stay after the string array, because the Parcel constructor reads it in
        // that position.
        dest.writeParcelable(this.source, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The artist and the album get null ids, and art fills both image arguments.
     */
    fun toNewTrack(): Track2 = Track2(
        trackKey,
        name,
        art,
        art,
        length,
        arrayListOf(Artist(null, artist)),
        Album(null, album),
        media = media
    )
}

/*
 * A Realm-persisted, Parcelable playlist model that holds catalog metadata, tracks and flags for
 * several kinds of items, such as playlists, artists, albums, stations and promotions. Constructor
 * parameters that need conversion (type, stationArtists, playExtras) are applied in the init
 * block. There the string lists are wrapped into RealmString lists, and a numeric type string is
 * parsed into numericType. Derived getters classify the item from the type string and numericType.
 * Parceling writes fixed-size string, int and boolean arrays, then serializable objects and lists,
 * and the Parcel constructor reads them back in the same order.
 */
package fm.superplayer.jukebot.old.core.model

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.old.extension.toRealmList

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Parameters without var are not properties; they feed body properties through initializers or the
 * init block. Every parameter has a default, so a no-arg constructor exists, which Realm needs and
 * the Parcel constructor delegates to.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
open class GenericPlaylist(var key:String? = null,
                                          var id: String? = null,
                                          type:String? = null,
                                          var name: String? = null,
                                          var description: String? = null,
                                          stationArtists:List<String>? = null,
                                          var searchName:String? = null,
                                          var externalLink: String? = null,
                                          var searchSource: String? = null,
                                          var arts: Arts? = null,

                                          var color: String? = null,
                                          var relevance: Int = 0,
                                          var isFavorite: Boolean = false,
                                          var isCustom: Boolean = false,
                                          var isLockable: Boolean = false,
                                          var isUserPlaylist :Boolean = false,
                                          var isUpdated :Boolean = false,
                                          var info: String? = null,
                                          var reason: Entity? = null,

                                          var category: Category? = null,
                                          var sponsor : Sponsor? = null,

                                          var tracks:RealmList<Track>? = null,
                                          var totalTracks: Int = 0,
                                          var minRequiredTracks: Int = 0,
                                          maleLoggedName: String? = null,
                                          femaleLoggedName:String? = null,
                                          neutralLoggedName:String? = null,
                                          source:String? = null,
                                          art:String? = null,
                                          album:String? = null,
                                          artist:String? = null,
                                          playExtras:List<String>? = null
):RealmObject(), Parcelable {

    // Derived only from numericType, through userPlaylistType.
    enum class PlaylistType {
        UNKNOWN,
        LOVELY_PLAYLIST
    }

    companion object {

        /**
         * The is* getters compare these against type case-insensitively.
         */
        const val PLAYLIST_TYPE = "playlist"
        const val ARTIST_TYPE = "artist"
        const val ALBUM_TYPE = "album"
        const val SONG_TYPE = "song"
        /**
         * isNewUserPlaylist checks this value, but the type getter returns PLAYLIST_TYPE whenever
         * isUserPlaylist is true, so isNewUserPlaylist is then false.
         */
        const val USER_PLAYLIST = "user_playlist"
        const val PROMOTION_TYPE = "promotion"
        const val STATION_TYPE = "station"

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<fm.superplayer.jukebot.old.core.model.GenericPlaylist> = object : Parcelable.Creator<fm.superplayer.jukebot.old.core.model.GenericPlaylist> {

            override fun createFromParcel(`in`: Parcel): fm.superplayer.jukebot.old.core.model.GenericPlaylist {
                return fm.superplayer.jukebot.old.core.model.GenericPlaylist(`in`)
            }

            override fun newArray(size: Int): Array<fm.superplayer.jukebot.old.core.model.GenericPlaylist?> {
                return arrayOfNulls(size)
            }
        }
    }


    // The stored form of the station artists; stationArtists reads and writes through it.
    var realmStationArtists: RealmList<RealmString>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // Computed, not stored: mapNotNull drops entries whose string is null, and assigning null
    // clears the Realm list.
    var stationArtists: List<String>?
        get() {
            return realmStationArtists?.mapNotNull { it.string }
        }
        set(value) {
            realmStationArtists = value?.map { RealmString(string = it) }?.toRealmList()
        }

    var realmPlayExtras: RealmList<RealmString>? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    // Same wrapping as stationArtists, over realmPlayExtras; fed from the playExtras constructor
    // parameter.
    var play_extras: List<String>?
        get() {
            return realmPlayExtras?.mapNotNull { it.string }
        }
        set(value) {
            realmPlayExtras = value?.map { RealmString(string = it) }?.toRealmList()
        }

    // Initialized from the same-named constructor parameters.
    var maleLoggedName: String? = maleLoggedName
    var femaleLoggedName: String? = femaleLoggedName
    var neutralLoggedName: String? = neutralLoggedName
    var source: String? = source
    var art: String? = art
    var album: String?=album
    var artist:String? = artist
    // Stays 0 (UNKNOWN) unless init parses a numeric type string or a parcel restores it.
    private var numericType:Int = 0


    // Reads as "playlist" when unset or when isUserPlaylist is true, e.g. a stored "artist" with
    // isUserPlaylist true reads as "playlist". writeToParcel stores this getter result, so a null
    // type comes back from a parcel as "playlist".
    var type: String? = null
        get() {
            return if (field == null || isUserPlaylist){
                PLAYLIST_TYPE
            }else{
                field
            }
        }
        set(value) {
            field = value
        }

    val userPlaylistType:PlaylistType
        get(){
            // Only 1 maps to LOVELY_PLAYLIST; any other value, including the default 0, is
            // UNKNOWN.
            return when(numericType){
                1 -> {
                    PlaylistType.LOVELY_PLAYLIST
                }
                else ->{
                    PlaylistType.UNKNOWN
                }
            }
        }


    val shareLink:String
    get() {
        // Falls back to searchName when key is null; if both are null the template inserts the
        // text "null", e.g. key "rock" gives a link ending in "musicas-rock".
        return "https://www.superplayer.fm/musicas-${key ?: searchName }"
    }


    val isPlaylist:Boolean
        get() {
            // Also true for a null stored type and for user playlists, because of the type getter.
            return type?.equals(PLAYLIST_TYPE,true) ?: false
        }

    val isArtistStation:Boolean
        get() {
            return type?.equals(STATION_TYPE,true) ?: false
        }

    val isAlbum:Boolean
        get() {
            return type?.equals(ALBUM_TYPE,true) ?: false
        }

    val isArtist:Boolean
        get() {
            return type?.equals(ARTIST_TYPE,true)?:false
        }


    val isNewUserPlaylist:Boolean
        get() {
            return type?.equals(USER_PLAYLIST,true) ?: false
        }

    val isPromotion:Boolean
        get() {
            return type?.equals(PROMOTION_TYPE,true) ?: false
        }

    val artImageUrl:String?
        get() {
            // Prefers the squared image and uses the rectangular one only when squared is null.
            return arts?.squared ?: arts?.rectangular
        }

    val isLovedMusicsPlaylist:Boolean
    get() {
        // Requires both the flag and numericType 1.
        return isUserPlaylist && userPlaylistType == PlaylistType.LOVELY_PLAYLIST
    }







    // This block sits after the property declarations, so their "= null" initializers have already
    // run and do not overwrite the values assigned here.
    init {
        stationArtists?.let {
            this@GenericPlaylist.stationArtists = it
        }

        playExtras?.let {
            this@GenericPlaylist.play_extras = it
        }

        // A type string such as "1" sets both type and numericType to 1. A non-numeric one such as
        // "playlist" leaves numericType at 0, because the NumberFormatException is ignored.
        type?.let {
            this@GenericPlaylist.type = it
            try{
                this@GenericPlaylist.numericType = it.toInt()
            }catch (nfe:NumberFormatException){}
        }
    }


    // No file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Converts a plain list into the RealmList that Realm stores.
    fun setTracks(tracks: List<Track>) {
        this.tracks = tracks.toRealmList()
    }

    // Delegates to the no-arg constructor so init runs with all nulls, then fills fields. Every
    // read below must follow writeToParcel's write order exactly.
    constructor(parcel: Parcel) : this() {
        // Array lengths must match those written (17 strings, 4 ints, 6 booleans) for the array
        // reads to line up.
        val datas = arrayOfNulls<String>(17)
        val dataInt = IntArray(4)
        val dataBool = BooleanArray(6)
        parcel.readStringArray(datas)
        parcel.readIntArray(dataInt)
        parcel.readBooleanArray(dataBool)
        id = datas[0]
        name = datas[1]
        searchName = datas[2]
        description = datas[3]
        color = datas[4]
        externalLink = datas[5]
        key = datas[6]
        searchSource = datas[7]
        info = datas[8]
        // Goes through the setter. numericType is restored separately from dataInt[3], because
        // init's parsing does not run again here.
        type = datas[9]
        maleLoggedName = datas[10]
        femaleLoggedName = datas[11]
        neutralLoggedName = datas[12]
        source = datas[13]
        art = datas[14]
        album = datas[15]
        artist = datas[16]
        totalTracks = dataInt[0]
        minRequiredTracks = dataInt[1]
        relevance = dataInt[2]
        numericType = dataInt[3]
        isCustom = dataBool[0]
        isFavorite = dataBool[1]
        isLockable = dataBool[2]
        isUserPlaylist = dataBool[3]
        isUpdated = dataBool[4]


        // These three were written with writeSerializable, so a null written comes back as null.
        arts = parcel.readSerializable() as Arts?
        sponsor = parcel.readSerializable() as Sponsor?
        reason = parcel.readSerializable() as Entity?
        tracks = RealmList<Track>()
        // readTypedList fills the list passed in, so tracks must already be a non-null list.
        parcel.readTypedList(tracks, Track.CREATOR)

        realmStationArtists = RealmList<RealmString>()
        // realmStationArtists was just assigned a non-null list, so the elvis fallback is not
        // taken and readList fills that list.
        val realmStrings = realmStationArtists ?: arrayListOf<RealmString>()
        parcel.readList(realmStrings as List<Any?>,RealmString::class.java.classLoader)

        // The sixth boolean records whether the writer appended the category block.
        if (dataBool[5]) {
            val dataCategory = arrayOfNulls<String>(3)
            val dataBooleanCategory = BooleanArray(2)
            parcel.readStringArray(dataCategory)
            parcel.readBooleanArray(dataBooleanCategory)
            // Argument order matches the writer: id, name, key, then isCustom and isMainCategory.
            category = fm.superplayer.jukebot.old.core.model.Category(dataCategory[0],dataCategory[1],dataCategory[2],dataBooleanCategory[0],dataBooleanCategory[1])
        }

        // Read last because writeToParcel writes play extras last, after the optional category
        // block.
        realmPlayExtras = RealmList<RealmString>()
        val extraStrings = realmPlayExtras ?: realmStrings
        parcel.readList(extraStrings as List<Any?>,RealmString::class.java.classLoader)


    }

    // The write order here defines the layout the Parcel constructor reads: arrays, serializables,
    // tracks, station artists, optional category, play extras.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val datas = arrayOfNulls<String>(17)
        datas[0] = id
        datas[1] = name
        datas[2] = searchName
        datas[3] = description
        datas[4] = color
        datas[5] = externalLink
        datas[6] = key
        datas[7] = searchSource
        datas[8] = info
        datas[9] = type
        datas[10] = maleLoggedName
        datas[11] = femaleLoggedName
        datas[12] = neutralLoggedName
        datas[13] = source
        datas[14] = art
        datas[15] = album
        datas[16] = artist
        val dataInt = intArrayOf(totalTracks,minRequiredTracks,relevance, numericType)
        // The last element marks whether the category block follows.
        val dataBool = booleanArrayOf(isCustom,isFavorite,isLockable,isUserPlaylist,isUpdated,category != null)

        parcel.writeStringArray(datas)
        parcel.writeIntArray(dataInt)
        parcel.writeBooleanArray(dataBool)
        //Serializable objects
        parcel.writeSerializable(arts)
        parcel.writeSerializable(sponsor)
        parcel.writeSerializable(reason)
        //Complex objects, like list types
        parcel.writeTypedList(tracks)
        parcel.writeList(realmStationArtists as List<Any?>?)

        // Written only when present, so readers rely on dataBool[5] to know whether to read it.
        if (category != null) {
            val dataCategory = arrayOfNulls<String>(3)
            dataCategory[0] = category?.id
            dataCategory[1] = category?.name
            dataCategory[2] = category?.key
            parcel.writeStringArray(dataCategory)
            val dataBoolCategory = booleanArrayOf(category?.isCustom ?: false, category?.isMainCategory ?: false)
            parcel.writeBooleanArray(dataBoolCategory)
        }

        // Written after the optional category, matching the final readList in the Parcel
        // constructor.
        parcel.writeList(realmPlayExtras as List<Any?>?)

    }




}

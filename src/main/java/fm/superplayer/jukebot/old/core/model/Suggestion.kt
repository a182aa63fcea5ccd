/*
 * Groups playlists under a header as a Realm object that can also be passed through an Android
 * Parcel. The playlists live in a private RealmList. The kind is kept as an enum ordinal and
 * mapped back to Type when read. The parcel constructor reads the header, ordinal and list in the
 * same order writeToParcel writes them.
 */
package fm.superplayer.jukebot.old.core.model

import android.os.Parcel
import android.os.Parcelable

import fm.superplayer.jukebot.old.extension.toRealmList

import io.realm.RealmList
import io.realm.RealmObject

open class Suggestion(header: String? = null, playlists: List<GenericPlaylist>? = null, typeInt: Int = Type.UNKNOWN.ordinal) : RealmObject(), Parcelable {
	enum class Type { UNKNOWN, ALFRED, RECENTLY_PLAYED, RECOMMENDATION }

	var header: String? = null
		set(value) { field = value }
		get() { return field }

	private var realmPlaylists: RealmList<GenericPlaylist>? = null

	var playlists: List<GenericPlaylist>?
		set(value) { realmPlaylists = value?.toRealmList() }
		get() { return realmPlaylists }

	private var typeInt: Int = Type.UNKNOWN.ordinal
		set(value) { field = value }
		get() { return field }

	val type: Type
		get() {
			// Unknown ordinals fall back: typeInt 2 gives RECENTLY_PLAYED, while 9 gives UNKNOWN.
			return Type.values().find { typeInt == it.ordinal } ?: Type.UNKNOWN
		}

	init {
		this.header = header
		this.playlists = playlists
		this.typeInt = typeInt
	}

	constructor(header: String? = null, playlists: List<GenericPlaylist>? = null, type: Type) : this(header, playlists, type.ordinal)

	//region PARCELABLE
	constructor(parcel: Parcel) : this() {
		header = parcel.readString()
		typeInt = parcel.readInt()

		// The setter stores an empty RealmList, and the getter returns it so readTypedList can
		// fill it.
		playlists = RealmList<GenericPlaylist>()
		parcel.readTypedList(playlists as RealmList<GenericPlaylist>, GenericPlaylist.CREATOR)
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(header)
		dest.writeInt(typeInt)
		dest.writeTypedList(playlists)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Suggestion> {
			override fun createFromParcel(`in`: Parcel): Suggestion {
				return Suggestion(`in`)
			}

			override fun newArray(size: Int): Array<Suggestion?> {
				return arrayOfNulls(size)
			}
		}
	}
	//endregion
}

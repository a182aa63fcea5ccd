/*
 * Stores every Playable model as one flat Realm row, with an Int type code naming which model
 * class to rebuild. The secondary constructor turns a model into a row, and toPlayable turns the
 * row back. Links ride in source as nested rows: a track's artist list, or an album's single
 * artist as a one-element list. Playlists and artists carry no source.
 */
package fm.superplayer.jukebot.current.infra.cache.entities

import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.old.extension.toRealmList
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmPlayable(

    @PrimaryKey override var key: String? = null,
    override var name: String? = null,
    override var artwork: String? = null,
    var source: RealmList<RealmPlayable>? = null,
    var type: Int = PLAYLIST,
) : RealmObject(), Playable {

    /**
     * Both helpers run on the model before the row exists; a Playable of an unlisted class makes
     * playableToType throw IllegalArgumentException.
     */
    constructor(playable: Playable) : this(
        playable.key,
        playable.name,
        playable.artwork,
        playableToSource(playable),
        playableToType(playable)
    )

    fun toPlayable(): fm.superplayer.jukebot.current.model.Playable {

        // Dispatch is on the stored code alone. A type value outside 0 to 3 throws.
        return when (type) {
            PLAYLIST -> Playlist(
                key = key,
                name = name,
                artwork = artwork,
            )

            TRACK -> Track(
                key = key,
                name = name,
                artwork = artwork,
                artists = sourceToPlayables(source)
            )

            ARTIST -> Artist(
                key = key,
                name = name,
                artwork = artwork
            )

            ALBUM -> Album(
                key = key,
                name = name,
                artwork = artwork,
                artist = sourceToPlayable(source)
            )

            else -> throw IllegalArgumentException("invalid playable type")
        }

    }

    companion object {

        /**
         * These codes are written into stored rows, so renumbering them would change how existing
         * rows are read back.
         */
        const val PLAYLIST = 0
        const val TRACK = 1
        const val ARTIST = 2
        const val ALBUM = 3

        fun playableToType(playable: fm.superplayer.jukebot.current.model.Playable): Int {
            return when (playable) {
                is Playlist -> PLAYLIST
                is Track -> TRACK
                is Artist -> ARTIST
                is Album -> ALBUM
                else -> throw IllegalArgumentException("invalid playable type")
            }
        }

        /**
         * Returns null for a track without artists, an album without an artist, and any other
         * type. For example, a track with two artists gives a two-element list, each built
         * recursively through the secondary constructor.
         */
        fun playableToSource(playable: fm.superplayer.jukebot.current.model.Playable): RealmList<RealmPlayable>? {
            return when (playable) {
                is Track -> playable
                    .takeIf { it.artists != null }
                    ?.run {
                        artists!!.map { RealmPlayable(it) }.toRealmList()
                    }

                is Album -> playable
                    .takeIf { it.artist != null }
                    ?.run {
                        RealmList(RealmPlayable(artist!!))
                    }

                else -> null
            }
        }

        /**
         * Each nested row is cast to Artist. A nested row of another type throws
         * ClassCastException. A null list gives null.
         */
        fun sourceToPlayables(list: RealmList<RealmPlayable>?): ArrayList<Artist>? {
            return list?.map {
                (it.toPlayable() as Artist) // TODO É seguro tratar o source como lista de artistas?
            }?.let(::ArrayList)
        }

        /**
         * Reads only index 0, which matches the single-artist list that playableToSource writes
         * for an Album.
         */
        fun sourceToPlayable(list: RealmList<RealmPlayable>?): Artist? = list?.let { list[0]?.toPlayable() as Artist }

    }
}

/*
 * Gson adapter for the current Track model that accepts loose payloads, where "album" may be an
 * object or a plain name, "artist" a plain name, and "art" a single string. The JSON is first
 * decoded with a plain Gson. The flat fields are then folded into the album, the artists list, the
 * artwork and the thumb, in that order, on the same JsonObject.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Track

import java.lang.reflect.Type
import java.util.ArrayList

class TrackDeserializer : JsonDeserializer<Track> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Track {

        val jsonObject = json.asJsonObject
        val track = if (jsonObject.has("album")) buildTrackWithAlbum(jsonObject) else Gson().fromJson(json, Track::class.java)

        addArtistString(jsonObject, track)
        setArtwork(jsonObject, track)

        return track
    }

    private fun buildTrackWithAlbum(jsonObject: JsonObject): Track {
        val album = jsonObject.get("album")
        val track = if (album.isJsonObject || album.isJsonNull) {
            Gson().fromJson(jsonObject, Track::class.java)
        } else {
            buildTrackWithAlbumName(jsonObject, album)
        }
        return track
    }

    private fun buildTrackWithAlbumName(jsonObject: JsonObject, album: JsonElement): Track {
        val albumString = album.asString
        // The name is removed first because plain Gson cannot decode a string into Album and would
        // throw; this mutates the caller's JsonObject.
        jsonObject.remove("album")
        val track = Gson().fromJson(jsonObject, Track::class.java)
        track.album = Album(name = albumString)

        return track
    }

    private fun addArtistString(jsonObject: JsonObject, track: Track) {
        if (jsonObject.has("artist") && !jsonObject.get("artist").isJsonNull) {
            val artistString = jsonObject.get("artist").asString
            val artist = Artist(name = artistString)

            // The name is appended after any artists already decoded, so artists [A] plus artist
            // "B" gives [A, B].
            val artists = if (track.artists != null) track.artists else ArrayList<Artist>()
            artists!!.add(artist)
            track.artists = artists
        }
    }

    private fun setArtwork(jsonObject: JsonObject, track: Track) {
        if (jsonObject.has("art") && !jsonObject.get("art").isJsonNull) {
            val artwork = jsonObject.get("art").asString
            // Values already decoded from the JSON are kept; art only fills whichever of the two
            // fields is still null.
            if (track.artwork == null) track.artwork = artwork
            if (track.thumb == null) track.thumb = artwork
        }
    }
}

/*
 * Gson adapter for the old Track model. When "artist" is nested rather than primitive, the JSON is
 * read as PlaylistTrack and flattened into a Track tagged "playlist" with the artist and album
 * names. Otherwise it is read directly as Track.
 */
package fm.superplayer.jukebot.current.infra.api.superplayer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.old.api.model.Track

import java.lang.reflect.Type

class OldTrackDeserializer : JsonDeserializer<Track> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Track {
        if (json.asJsonObject.get("artist") != null) {
            val test = json.asJsonObject.get("artist")
            // A JSON null also counts as non-primitive and takes this path.
            if (!test.isJsonPrimitive) {
                val track: PlaylistTrack = Gson().fromJson(json, PlaylistTrack::class.java)
                return Track("playlist", track.token, track.name, track.artist?.name, track.album?.name, track.art)
            }
        }
        // A fresh Gson avoids recursing into this adapter, but it applies none of
        // RetrofitFactory's adapters.
        return Gson().fromJson<Track>(json, typeOfT)
    }

    class PlaylistTrack {
        val token: String? = null
        val name: String? = null
        val artist: Artist? = null
        val album: Album? = null
        val art: String? = null
    }
}

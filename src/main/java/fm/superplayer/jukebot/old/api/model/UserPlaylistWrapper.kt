/*
 * Unwraps JSON whose "playlist" key holds a UserPlaylist and exposes it through Wrapper.get, which
 * returns null when that key is missing.
 */
package fm.superplayer.jukebot.old.api.model

import com.google.gson.annotations.SerializedName

class UserPlaylistWrapper(

    @SerializedName("playlist")
    private val playlist: UserPlaylist? = null

) : Wrapper<UserPlaylist> {

    override fun get(): UserPlaylist? {
        return playlist
    }
}

/*
 * Unwraps the playlist from an AddPlaylistWrapper reply, the wrapper type that addUserPlaylist
 * returns, into an AccountPlaylistResponse.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AccountPlaylistResponse
import fm.superplayer.jukebot.current.model.AddPlaylistWrapper

import rx.functions.Func1

internal object UpdateUserPlaylistNameMapper : Func1<AddPlaylistWrapper, AccountPlaylistResponse> {
    override fun call(wrapper: AddPlaylistWrapper): AccountPlaylistResponse {
        // Throws when playlist is null.
        return wrapper.playlist!!
    }
}

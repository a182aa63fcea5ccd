/*
 * Wraps the playlist list from a user-playlists reply in a UserPlaylistResponse for an RxJava map
 * step.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AccountPlaylistResponse
import fm.superplayer.jukebot.current.model.UserPlaylistResponse
import fm.superplayer.jukebot.current.model.UserPlaylistsWrapper

import rx.functions.Func1

internal object UserPlaylistMapper : Func1<UserPlaylistsWrapper, UserPlaylistResponse> {
    override fun call(wrapper: UserPlaylistsWrapper): UserPlaylistResponse {
        // A null playlists field becomes an empty ArrayList, so consumers get zero playlists
        // rather than null or an error.
        return UserPlaylistResponse(wrapper.playlists ?: ArrayList<AccountPlaylistResponse>())
    }
}

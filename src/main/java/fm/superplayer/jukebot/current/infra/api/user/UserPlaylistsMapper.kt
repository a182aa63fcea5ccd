/*
 * Does the same mapping as UserPlaylistMapper: it wraps the reply's playlists in a
 * UserPlaylistResponse.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AccountPlaylistResponse
import fm.superplayer.jukebot.current.model.UserPlaylistResponse
import fm.superplayer.jukebot.current.model.UserPlaylistsWrapper

import rx.functions.Func1

internal object UserPlaylistsMapper : Func1<UserPlaylistsWrapper, UserPlaylistResponse> {
    override fun call(wrapper: UserPlaylistsWrapper): UserPlaylistResponse {
        // Null playlists are replaced with a new empty list, so an absent field gives an empty
        // response instead of an error.
        return UserPlaylistResponse(wrapper.playlists ?: ArrayList<AccountPlaylistResponse>())
    }
}

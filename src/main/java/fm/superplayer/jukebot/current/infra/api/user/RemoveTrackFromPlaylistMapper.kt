/*
 * Turns a removeTrackFromPlaylist reply into the Boolean the server sent back, for use as an
 * RxJava map function.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.RemoveTrackFromPlaylistWrapper

import rx.functions.Func1

internal object RemoveTrackFromPlaylistMapper : Func1<RemoveTrackFromPlaylistWrapper, Boolean> {
    override fun call(wrapper: RemoveTrackFromPlaylistWrapper): Boolean {
        return wrapper.removeTrackFromPlaylist
    }
}

/*
 * Turns a removePlaylist reply into its plain Boolean result for an RxJava map step.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.RemovePlaylistWrapper

import rx.functions.Func1

internal object RemovePlaylistMapper : Func1<RemovePlaylistWrapper, Boolean> {
    override fun call(wrapper: RemovePlaylistWrapper): Boolean {
        return wrapper.removePlaylist
    }
}

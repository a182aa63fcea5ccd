package fm.superplayer.jukebot.current.domain.usecases

import rx.Observable

/**
 * Options come as a stream, in presentation order.
 */
interface UserPlaylistMenuOptionsProvider {

    /**
     * Returns the options list ordered as they should be presented.
     */
    fun options(): Observable<UserPlaylistMenuOption>

}

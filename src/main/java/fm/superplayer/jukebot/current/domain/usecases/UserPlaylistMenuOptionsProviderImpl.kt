/*
 * Emits REMOVE then completes, synchronously on each subscription, giving the menu options in
 * presentation order.
 */
package fm.superplayer.jukebot.current.domain.usecases

import rx.Observable

class UserPlaylistMenuOptionsProviderImpl : UserPlaylistMenuOptionsProvider {

    override fun options(): Observable<UserPlaylistMenuOption> {
        return Observable.create { subscriber ->
            listOf(UserPlaylistMenuOption.REMOVE).forEach {
                subscriber.onNext(it)
            }
            subscriber.onCompleted()
        }
    }

}

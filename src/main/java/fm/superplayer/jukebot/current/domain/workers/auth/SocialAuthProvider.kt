/*
 * Rx contract for social sign-in, with one call to obtain auth info and one to log out.
 */
package fm.superplayer.jukebot.current.domain.workers.auth

import fm.superplayer.jukebot.current.model.SocialAuthInfo

import rx.Completable
import rx.Single

interface SocialAuthProvider {
    fun provideAuthInfo(): Single<SocialAuthInfo>

    fun logout(): Completable

}

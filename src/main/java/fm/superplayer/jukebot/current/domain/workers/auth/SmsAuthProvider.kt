/*
 * Rx contract for SMS-based sign-in: each call returns a lazy Single or Completable for fetching
 * auth info, logging out or checking login state.
 */
package fm.superplayer.jukebot.current.domain.workers.auth

import fm.superplayer.jukebot.current.model.SmsAuthInfo

import rx.Completable
import rx.Single

interface SmsAuthProvider {
    fun provideAuthInfo(): Single<SmsAuthInfo>

    fun logout(): Completable

    fun isLoggedIn(): Single<Boolean>
}

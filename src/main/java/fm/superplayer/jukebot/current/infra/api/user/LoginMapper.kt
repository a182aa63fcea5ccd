/*
 * Pulls the login auth result out of its reply wrapper for an RxJava map step.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AuthResponse
import fm.superplayer.jukebot.current.model.LoginWrapper

import rx.functions.Func1

internal object LoginMapper : Func1<LoginWrapper, AuthResponse> {
    override fun call(wrapper: LoginWrapper): AuthResponse? {
        // Returns null, not an error, when login is absent.
        return wrapper.login
    }
}

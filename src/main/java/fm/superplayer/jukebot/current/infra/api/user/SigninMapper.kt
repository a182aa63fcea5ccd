/*
 * Extracts the signin auth result from its reply wrapper as an RxJava map function.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AuthResponse
import fm.superplayer.jukebot.current.model.SigninWrapper

import rx.functions.Func1

internal object SigninMapper : Func1<SigninWrapper, AuthResponse> {
    override fun call(wrapper: SigninWrapper): AuthResponse? {
        // A missing signin is returned as null.
        return wrapper.signin
    }
}

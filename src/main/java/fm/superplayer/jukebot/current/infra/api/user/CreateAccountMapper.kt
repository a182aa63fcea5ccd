/*
 * Extracts the createAccount auth result from its reply wrapper as an RxJava mapping function.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.AuthResponse
import fm.superplayer.jukebot.current.model.CreateAccountWrapper

import rx.functions.Func1

internal object CreateAccountMapper : Func1<CreateAccountWrapper, AuthResponse> {
    override fun call(wrapper: CreateAccountWrapper): AuthResponse? {
        // A missing payload is passed on as null instead of throwing.
        return wrapper.createAccount
    }
}

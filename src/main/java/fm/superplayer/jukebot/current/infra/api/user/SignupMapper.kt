/*
 * Combines a signup reply's account status and preferences into one SignupResponse.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.SignupResponse
import fm.superplayer.jukebot.current.model.SignupWrapper

import rx.functions.Func1

internal object SignupMapper : Func1<SignupWrapper, SignupResponse> {
    override fun call(wrapper: SignupWrapper): SignupResponse {
        // Both parts are required, and if either one is null this throws.
        return SignupResponse(wrapper.accountStatus!!, wrapper.preferences!!)
    }
}

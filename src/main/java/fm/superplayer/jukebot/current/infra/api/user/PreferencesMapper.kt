/*
 * Unwraps a preferences reply into its PreferencesResponse for use in an RxJava map.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.PreferencesResponse
import fm.superplayer.jukebot.current.model.PreferencesWrapper

import rx.functions.Func1

internal object PreferencesMapper : Func1<PreferencesWrapper, PreferencesResponse> {
    override fun call(wrapper: PreferencesWrapper): PreferencesResponse {
        // A reply without preferences throws here, so the stream ends with an error.
        return wrapper.preferences!!
    }
}

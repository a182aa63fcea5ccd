/*
 * Unwraps an update-preferences reply into its PreferencesResponse; it uses the same
 * PreferencesWrapper type as the preferences query.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.model.PreferencesResponse
import fm.superplayer.jukebot.current.model.PreferencesWrapper

import rx.functions.Func1

internal object UpdatePreferencesMapper : Func1<PreferencesWrapper, PreferencesResponse> {
    override fun call(wrapper: PreferencesWrapper): PreferencesResponse {
        // Throws if preferences is null.
        return wrapper.preferences!!
    }
}

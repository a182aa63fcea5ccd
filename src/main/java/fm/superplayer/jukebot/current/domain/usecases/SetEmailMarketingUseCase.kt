/*
 * Sends the email-marketing flag to the server together with the currently cached streaming and
 * download qualities, which are resent unchanged. It stores the flag in PreferencesCache only
 * after the API emits a result, so a failed request leaves the cache as it was.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.PreferencesInput
import fm.superplayer.jukebot.current.model.PreferencesInputData
import rx.Completable

class SetEmailMarketingUseCase(
    private val preferencesCache: PreferencesCache,
    private val userApi: UserApi
) {

    fun update(isEnabled: Boolean): Completable {
        return userApi.updatePreferences(
            PreferencesInput(
                PreferencesInputData(
                    audioQuality = preferencesCache.streamingQuality,
                    downloadAudioQuality = preferencesCache.downloadQuality,
                    emailMarketing = isEnabled
                )
            )
        ).flatMapCompletable {
            preferencesCache.emailMarketing = isEnabled
            Completable.complete()
        }
    }
}

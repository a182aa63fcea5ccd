/*
 * Updates the account's streaming or download audio quality on the server and mirrors the change
 * into PreferencesCache. Each public setter builds a full ApiPreferences from the new value plus
 * the other cached fields, so the request carries all three settings. updateAudioPreferences turns
 * that into the API input and writes the cache only after the API emits. When the chosen quality
 * is HQ, the HD_MUSIC feature check is chained in front, so a failing check ends the Completable
 * before the update is subscribed.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.model.ApiPreferences
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PreferencesInput
import fm.superplayer.jukebot.current.model.PreferencesInputData
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import rx.Completable

class SetAudioQualityUseCase(
    private val preferencesCache: PreferencesCache,
    private val userApi: UserApi,
    private val featureValidatorUseCase: FeatureValidatorUseCase
) {
    /**
     * playable is only passed on to the HD_MUSIC check, so it only matters when audioQuality is
     * HQ; setDownloadQuality never supplies one.
     */
    fun setStreamingQuality(audioQuality: AudioQuality, playable: Playable? = null): Completable {
        return updateAudioPreferences(audioQuality, {
            ApiPreferences(
                audioQuality = ApiPreferences.mapFromAudioQuality(audioQuality),
                downloadAudioQuality = ApiPreferences.mapFromAudioQuality(preferencesCache.downloadQuality),
                emailMarketing = preferencesCache.emailMarketing
            )
        }, {
            preferencesCache.streamingQuality = audioQuality
        }, playable)
    }

    fun setDownloadQuality(audioQuality: AudioQuality): Completable {
        return updateAudioPreferences(audioQuality, {
            ApiPreferences(
                audioQuality = ApiPreferences.mapFromAudioQuality(preferencesCache.streamingQuality),
                downloadAudioQuality = ApiPreferences.mapFromAudioQuality(audioQuality),
                emailMarketing = preferencesCache.emailMarketing
            )
        }, {
            preferencesCache.downloadQuality = audioQuality
        })
    }

    private fun updateAudioPreferences(
        quality: AudioQuality,
        getPreferences: () -> ApiPreferences,
        applyPreferences: () -> Unit,
        playable: Playable? = null
    ): Completable {
        // getPreferences runs here, when the method is called and not on subscription, so the
        // other cached values are read at that moment.
        var completable = getPreferences().let {
            userApi.updatePreferences(PreferencesInput(
                    preferences = PreferencesInputData(
                            audioQuality = ApiPreferences.mapToAudioQuality(it.audioQuality),
                            downloadAudioQuality = ApiPreferences.mapToAudioQuality(it.downloadAudioQuality),
                            emailMarketing = it.emailMarketing
                    )
            ))
        }.flatMapCompletable { Completable.fromAction { applyPreferences() } }

        // andThen subscribes the update only after isEnabled completes; an error from the check
        // skips both the update and the cache write.
        if (quality == AudioQuality.HQ) {
            completable = featureValidatorUseCase.isEnabled(
                feature = PremiumFeature.HD_MUSIC,
                playable = playable
            ).andThen(completable)
        }

        return completable
    }
}

/*
 * Opens the plan-conversion screen when a premium feature is blocked. blockFeature reads the
 * cached account and picks a payment kind from it. It fills a ConversionData with artwork, title
 * and subtitle resource ids for the blocked feature, plus fixed button labels, and starts
 * FlavorConversionActivity. If the cache read fails, it shows a generic snackbar instead. The
 * three private mappers depend only on their arguments, and only getSubtitle looks at the plan
 * type and payment kind.
 */
package fm.superplayer.jukebot.current.presentation.conversion

import android.app.Activity

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.ConversionData
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.shared.ConversionNavigator

/**
 * The activity serves two roles: it is the context for starting the conversion screen and the host
 * for the error snackbar. Both uses happen later, in the subscription callbacks.
 */
class SuperplayerConversionNavigator(
    private val activity: Activity,
    private val accountCache: SingleCache<Account>
): ConversionNavigator {
    /**
     * Returns as soon as the subscription is set up. The screen opens only when the account cache
     * emits, so the caller never sees a result or an error.
     */
    override fun blockFeature(exception: FeatureNotAvailableException) {
        accountCache.get()
            .saveMainThread()
            .subscribe({
                // A missing account, or one without availablePlanType, falls back to PAID. This
                // makes isTrial false in getSubtitle, so the non-trial descriptions are used. For
                // example, with an account set to PAID_TRIAL, MIX gets
                // conversion_free_trial_mix_description, but with no account it gets
                // conversion_free_mix_description.
                val type = it?.availablePlanType ?: PlanPayment.PAID

                val feature = exception.feature
                // The exception's planType is used twice: it is stored as-is and it drives the
                // album and artist subtitle choice. The two button labels are the same for every
                // feature.
                val conversionData = ConversionData(
                    exception.planType,
                    feature,
                    getImage(feature),
                    getTitle(feature),
                    getSubtitle(exception.planType, feature, type),
                    R.string.choose_plan,
                    R.string.ignore
                )

                FlavorConversionActivity.start(activity, conversionData)

            },{
                // Any failure from the cache ends here. Only the snackbar is shown, and no
                // conversion data is built.
                activity.snackbar(R.string.msg_error_generic)
            })

    }

    /**
     * This `when` is an expression with no else branch, so every PremiumFeature value must be
     * listed. A new value needs a branch here, in getTitle and in getSubtitle before the file
     * compiles.
     */
    private fun getImage(feature: PremiumFeature) = when(feature) {
        // NONE is grouped with the playback-limit features, so an unspecified feature gets the
        // play-time artwork, title and subtitle.
        PremiumFeature.NONE,
        PremiumFeature.PLAY,
        PremiumFeature.UNLIMITED_SKIPS,
        PremiumFeature.NO_SPOT,
        PremiumFeature.BACK_TRACK,
        PremiumFeature.PLAY_TIME -> R.drawable.ic_conversion_play_time
        // LIMITED_DOWNLOAD shares the download artwork here, but it gets its own premium title and
        // description below.
        PremiumFeature.OFFLINE_MODE,
        PremiumFeature.UNLIMITED_DOWNLOAD,
        PremiumFeature.LIMITED_DOWNLOAD -> R.drawable.ic_conversion_download
        PremiumFeature.CREATE_PLAYLIST,
        PremiumFeature.EVALUATE_PLAYLIST,
        PremiumFeature.FAVORITE_PLAYLIST -> R.drawable.ic_conversion_favorite
        PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND,
        PremiumFeature.ALBUM_ON_DEMAND -> R.drawable.ic_conversion_play_album
        PremiumFeature.ARTIST_ON_DEMAND -> R.drawable.ic_conversion_play_artist
        PremiumFeature.HD_MUSIC -> R.drawable.ic_conversion_audio
        PremiumFeature.LOVE_HATE_TRACK -> R.drawable.ic_conversion_love
        PremiumFeature.MIX -> R.drawable.ic_conversion_mix
        // Both track-on-demand cases share the search-track artwork, even though only one of them
        // comes from search.
        PremiumFeature.PLAY_SEARCHED_TRACK_ON_DEMAND,
        PremiumFeature.PLAYLIST_TRACK_ON_DEMAND -> R.drawable.ic_conversion_search_track
        PremiumFeature.SUBSCRIBE_TO_PROMOTION,
        PremiumFeature.UNBLOCKED_PLAYLISTS -> R.drawable.ic_conversion_premium_playlists
    }
    
    /**
     * Grouped like getImage, except that HD_MUSIC and LIMITED_DOWNLOAD each get their own title.
     */
    private fun getTitle(feature: PremiumFeature) = when(feature) {
        PremiumFeature.NONE,
        PremiumFeature.PLAY,
        PremiumFeature.UNLIMITED_SKIPS,
        PremiumFeature.NO_SPOT,
        PremiumFeature.BACK_TRACK,
        PremiumFeature.PLAY_TIME -> R.string.conversion_free_play_time_title
        PremiumFeature.OFFLINE_MODE,
        PremiumFeature.UNLIMITED_DOWNLOAD -> R.string.conversion_free_download_title
        PremiumFeature.HD_MUSIC -> R.string.conversion_free_audio_title
        PremiumFeature.LIMITED_DOWNLOAD -> R.string.conversion_premium_limited_download_title
        PremiumFeature.CREATE_PLAYLIST,
        PremiumFeature.EVALUATE_PLAYLIST,
        PremiumFeature.FAVORITE_PLAYLIST -> R.string.conversion_free_favorite_title
        PremiumFeature.LOVE_HATE_TRACK -> R.string.conversion_free_love_title
        PremiumFeature.PLAY_SEARCHED_TRACK_ON_DEMAND,
        PremiumFeature.PLAYLIST_TRACK_ON_DEMAND -> R.string.conversion_free_play_search_track_title
        PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND,
        PremiumFeature.ALBUM_ON_DEMAND -> R.string.conversion_free_play_album_title
        PremiumFeature.ARTIST_ON_DEMAND -> R.string.conversion_free_play_artist_title
        PremiumFeature.MIX -> R.string.conversion_free_mix_title
        PremiumFeature.SUBSCRIBE_TO_PROMOTION,
        PremiumFeature.UNBLOCKED_PLAYLISTS -> R.string.conversion_free_premium_playlist_title
    }

    /**
     * Payment controls only the trial versus regular text. Plan type matters only for the album
     * and artist branches.
     */
    private fun getSubtitle(type: PlanType, feature: PremiumFeature, payment: PlanPayment): Int {
        val isTrial = payment == PlanPayment.PAID_TRIAL

        return when(feature) {
            PremiumFeature.NONE,
            PremiumFeature.PLAY,
            PremiumFeature.UNLIMITED_SKIPS,
            PremiumFeature.NO_SPOT,
            PremiumFeature.BACK_TRACK,
            PremiumFeature.PLAY_TIME -> if (isTrial) R.string.conversion_free_trial_play_time_description else R.string.conversion_free_play_time_description
            PremiumFeature.OFFLINE_MODE,
            PremiumFeature.UNLIMITED_DOWNLOAD -> if (isTrial) R.string.conversion_free_trial_download_description else R.string.conversion_free_download_description
            PremiumFeature.HD_MUSIC -> if (isTrial) R.string.conversion_free_trial_audio_description else R.string.conversion_free_audio_description
            // This is the one branch that ignores both payment and plan type.
            PremiumFeature.LIMITED_DOWNLOAD -> R.string.conversion_premium_limited_download_description
            PremiumFeature.CREATE_PLAYLIST,
            PremiumFeature.EVALUATE_PLAYLIST,
            PremiumFeature.FAVORITE_PLAYLIST -> if (isTrial) R.string.conversion_free_trial_favorite_description else R.string.conversion_free_favorite_description
            PremiumFeature.LOVE_HATE_TRACK -> if (isTrial) R.string.conversion_free_trial_love_description else R.string.conversion_free_love_description
            PremiumFeature.PLAY_SEARCHED_TRACK_ON_DEMAND,
            PremiumFeature.PLAYLIST_TRACK_ON_DEMAND -> if (isTrial) R.string.conversion_free_trial_play_search_track_description else R.string.conversion_free_play_search_track_description
            PremiumFeature.ARTIST_ALBUM_TRACK_ON_DEMAND,
            PremiumFeature.ALBUM_ON_DEMAND -> if (type == PlanType.FREE) {
                if (isTrial) R.string.conversion_limited_play_album_description else R.string.conversion_free_play_album_description
            } else R.string.conversion_premium_play_album_description
            // Same three-way choice as albums, but the trial case here uses a free_trial resource
            // rather than a limited one.
            PremiumFeature.ARTIST_ON_DEMAND -> if (type == PlanType.FREE) {
                if (isTrial) R.string.conversion_free_trial_play_artist_description else R.string.conversion_free_play_artist_description
            } else R.string.conversion_premium_play_artist_description
            // MIX and the promotion or playlist branches below follow the plain trial or non-trial
            // pattern, with no plan-type check.
            PremiumFeature.MIX -> if (isTrial) R.string.conversion_free_trial_mix_description else R.string.conversion_free_mix_description
            PremiumFeature.SUBSCRIBE_TO_PROMOTION,
            PremiumFeature.UNBLOCKED_PLAYLISTS -> if (isTrial) R.string.conversion_free_trial_premium_playlist_description else R.string.conversion_free_premium_playlist_description
        }
    }

}

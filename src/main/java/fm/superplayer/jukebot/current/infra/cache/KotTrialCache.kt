/*
 * Holds one-time trial prompt flags in preferences, each defaulting to true until something writes
 * it.
 */
package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache

object KotTrialCache : KotprefModel(), TrialCache {

    /**
     * Each flag is tied to its key string, so changing a key makes that flag read true again for
     * existing users.
     */
    override var isFirstFavorite by booleanPref(true, key = "FIRST_FAVORITE_KEY")
    override var isFirstOfflinePlay by booleanPref(true, key = "FIRST_OFFLINE_PLAY_KEY")
    override var isFirstLove by booleanPref(true, key = "FIRST_LOVE_KEY")
    override var isThreeDaysLeft by booleanPref(true, key = "THREE_DAYS_LEFT_KEY")
    override var isTwoDaysLeft by booleanPref(true, key = "TWO_DAYS_LEFT_KEY")
    override var isOneDayLeft by booleanPref(true, key = "ONE_DAY_LEFT_KEY")
    override var isFirstDownload by booleanPref(true, key = "FIRST_DOWNLOAD_KEY")
    override var isFirstPlay by booleanPref(true, key = "FIRST_PLAY_KEY")

    /**
     * Passes the value to the supertype's setAll.
     */
    override fun setAll(value: Boolean) {
        super.setAll(value)
    }
}

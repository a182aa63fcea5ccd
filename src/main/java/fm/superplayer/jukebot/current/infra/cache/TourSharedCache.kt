/*
 * Stores three onboarding tour flags as Kotpref boolean preferences, each under its own key and
 * false until set, so every tour starts as not shown.
 */
package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel
import fm.superplayer.jukebot.current.domain.workers.cache.TourFlavorCache

object TourSharedCache : KotprefModel(), TourFlavorCache {

    override var wasInitialTourShown by booleanPref(default = false, key = "INITIAL_TOUR_KEY")
    override var wasPlayTourShown by booleanPref(default = false, key = "PLAY_TOUR_KEY")
    override var wasDownloadTourShown by booleanPref(default = false, key = "DOWNLOAD_TOUR_KEY")

}

/*
 * Eight mutable flags for first-time actions and the last days of a trial, with a default method
 * to set all of them together.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

interface TrialCache {

    var isFirstPlay: Boolean
    var isFirstFavorite: Boolean
    var isFirstLove: Boolean
    var isFirstOfflinePlay: Boolean
    var isFirstDownload: Boolean
    var isThreeDaysLeft: Boolean
    var isTwoDaysLeft: Boolean
    var isOneDayLeft: Boolean

    /**
     * Writes the same value to all eight flags: setAll(true) sets each one, including the
     * days-left flags, to true, and setAll(false) clears them all.
     */
    fun setAll(isFirst: Boolean) {
        isFirstPlay = isFirst
        isFirstFavorite = isFirst
        isFirstLove = isFirst
        isFirstOfflinePlay = isFirst
        isFirstDownload = isFirst
        isThreeDaysLeft = isFirst
        isTwoDaysLeft = isFirst
        isOneDayLeft = isFirst
    }
}

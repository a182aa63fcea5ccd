/*
 * Implements TrialCache with every flag reading false and every write discarded, so no trial
 * milestone is ever reported as reached.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache

class DisabledTrialCache : TrialCache {
    /**
     * The setter ignores its value, so the getter still returns false after any assignment.
     */
    override var isFirstDownload: Boolean
        get() = false
        set(value) {}
    override var isTwoDaysLeft: Boolean
        get() = false
        set(value) {}
    override var isThreeDaysLeft: Boolean
        get() = false
        set(value) {}
    override var isOneDayLeft: Boolean
        get() = false
        set(value) {}
    override var isFirstFavorite: Boolean
        get() = false
        set(value) {}
    override var isFirstPlay: Boolean
        get() = false
        set(value) {}
    override var isFirstOfflinePlay: Boolean
        get() = false
        set(value) {}
    override var isFirstLove: Boolean
        get() = false
        set(value) {}

}

/*
 * Base class for communication roles: it reads and writes a review-popup flag through
 * ApplicationCache, and subclasses decide a ConversionMode for a plan type and premium feature.
 * Call init(context) before shouldAskForRating or setShownReviewPopup, because cache is lateinit
 * and reading it earlier throws.
 */
package fm.superplayer.jukebot.old.communication

import android.content.Context
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.old.communication.view.popup.ConversionMode
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import java.util.Date

abstract class CommunicationRole {
    /**
     * Excluded from serialization, so a restored instance needs init(context) again before use.
     */
    @Transient
    lateinit var cache: ApplicationCache

    var days = 1
        private set

    init {
        Date()
    }

    fun init(context: Context) {
        this.cache = ApplicationCache(context)
    }

    fun shouldAskForRating(): Boolean {
        return !cache.hasShownReviewPopup()
    }

    fun setShownReviewPopup(popup: Boolean) {
        cache.setShownReviewPopup(popup)
    }

    abstract fun getFeatureConversionMode(type: PlanType = PlanType.FREE,
                                       feature: PremiumFeature = PremiumFeature.NONE): ConversionMode

    companion object {

    }
}

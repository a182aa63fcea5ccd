/*
 * Declares the promotion operations: listing sections, fetching a promotion's track, enrolling,
 * history, detail, teasers, stories and lucky numbers. Every result is an Rx Single, so each call
 * yields one value or one error.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.current.model.EnrollNumbersWrapper
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.presentation.tabs.Section

import java.util.ArrayList

import rx.Single

interface PromotionUseCase {
    fun get(): Single<ArrayList<Section<*>>>

    fun getPromotionTrack(promotionUid: String): Single<PromotionPlayable>

    /**
     * code is nullable, so enrolment can be requested with or without one.
     */
    fun saveUserEnrolment(promotionUid: String, code: String?): Single<PromotionEnroll>

    fun getHistory(): Single<ArrayList<Promotion>>

    fun getMyPromotions(): Single<ArrayList<Promotion>>

    /**
     * The result list is typed Any, so callers must check each element's type.
     */
    fun getDetail(type: String, code: String): Single<ArrayList<Any>>

    fun subscribeTeaser(promoId: String): Single<Boolean>

    fun getTeaser(promoId: String): Single<Promotion>

    fun getStories(offset: Int, limit: Int): Single<ArrayList<PromotionStory>>

    fun getLuckyNumber(promotionId: String, chance: String): Single<EnrollNumbersWrapper>
}

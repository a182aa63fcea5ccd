/*
 * Declares what the detail screen offers its presenter: the key and status it reads, and calls to
 * show account, enrollment, raffle state, errors, lucky numbers and list content, to start
 * anonymous enrollment, or to resume playback.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.PromotionUserEnrollment
import fm.superplayer.jukebot.current.presentation.mvp.MvpView
import java.util.ArrayList

/** View interface to handle actions and events for the Promotion Detail presenter. */
interface PromotionDetailView : MvpView {

    val key: String
    val status: String

    fun setUserAccount(account: Account?)
    fun showError(message: String)
    fun showConnectionError()
    fun showFeatureNotAvailable(e: FeatureNotAvailableException)
    fun startAnonymousEnroll(playable: PromotionPlayable)
    /**
     * Accepts a list of any element type, leaving the rendering of each entry to the view.
     */
    fun showList(list: ArrayList<*>)
    fun showLuckyNumber(luckyNumbers: List<String>)
    fun setUserEnrollment(userEnrollment: PromotionUserEnrollment?)
    fun setRaffled(isRaffled: Boolean)
    fun resumePlayer()
}

/*
 * Callbacks the history presenter uses to deliver a loaded list or a failure.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.history

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface PromotionHistoryView : MvpView {
    fun showList(list: ArrayList<*>)
    fun showConnectionError()
}

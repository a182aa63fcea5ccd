/*
 * Callbacks through which the promotions view receives a loaded list or a load failure.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.my_promotions

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

import java.util.ArrayList

interface MyPromotionView : MvpView {
    fun showList(list: ArrayList<*>)
    fun showConnectionError()
}

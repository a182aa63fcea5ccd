/*
 * Callbacks that CardPresenter uses after a card check: go on after an accepted card, or show a
 * rejection or an error message.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface CardView : MvpView {
    fun navigateToEnroll()

    fun showCardIsNotAllowed()

    fun showError(message: String)
}

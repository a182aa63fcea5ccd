/*
 * Callbacks that CpfPresenter uses to set the button state, show errors, navigate and close the
 * CPF screen.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface CpfView : MvpView {

    fun showCpfIsNotAllowed()

    fun updateActionButtonState(enabled: Boolean)

    fun navigateToCardValidation()

    fun navigateToEnroll()

    fun showError(message: String)

    fun dismiss()

}

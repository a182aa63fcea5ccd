/*
 * States every auth screen renders; BaseAuthActivity supplies all of them except showSuccessState.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.presentation.mvp.MvpView

interface BaseAuthView : MvpView {
    fun showSuccessState()

    fun showUnknownErrorState()

    fun showValidationEmailRequiredState()

    fun showSuspendedAccountState()

    fun showExpiredSubscriptionState()
}

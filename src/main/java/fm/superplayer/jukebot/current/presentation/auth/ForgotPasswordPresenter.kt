/*
 * Sends a reset-password request for an email. It shows loading when the subscription starts, then
 * reports success or error back to the view.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.domain.workers.api.AccountApi
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class ForgotPasswordPresenter constructor(private val accountApi: AccountApi) :
    MvpPresenter<ForgotPasswordView>() {

    fun onClick(email: String) {
        // When the request subscribes, the view shows loading; either outcome hides loading first.
        // getView()?.let skips the callbacks when no view is attached.
        val subs = accountApi.resetPassword(email)
            .saveMainThread()
            .doOnSubscribe { getView()?.showLoadingState() }
            .subscribe({
                getView()?.let {
                    it.hideLoadingState()
                    it.showSuccessState()
                }
            }, {
                getView()?.let {
                    it.hideLoadingState()
                    it.showErrorState()
                }
            })
        // The subscription goes to addSubscription on the base presenter.
        addSubscription(subs)
    }

}

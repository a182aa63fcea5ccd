/*
 * Checks an email through the auth use case and turns the result into a view state: success means
 * the account exists and leads to login, while failures are sorted by reason.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class EmailAuthPresenter(private val authUseCase: AuthUseCase)
    : BaseAuthPresenter<EmailAuthView>() {

    fun onClickAuth(email: String) {
        authUseCase.checkEmail(email)
                .saveMainThread()
                .doOnSubscribe { view?.showLoading() }
                .subscribe({
                    view?.hideLoading()
                    view?.showLoginState()
                }, {
                    view?.hideLoading()
                    handleError(it)
                })
    }

    override fun handleAuthError(authException: AuthException) {
        when (authException.reason) {
            // An unknown account is not an error for this screen; it routes to account creation
            // instead.
            Reason.ACCOUNT_NOT_FOUND -> onNewUserReceived()
            Reason.FACEBOOK_USER_TRYING_EMAIL -> view?.showLoginUsingFacebookState()
            Reason.INVALID_EMAIL -> view?.showInvalidEmailErrorState()
            else -> super.handleAuthError(authException)
        }
    }

    private fun onNewUserReceived() {
        view?.showCreateAccountState()
    }
}

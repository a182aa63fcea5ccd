/*
 * Drives Facebook sign-in and the SMS step through AuthUseCase, showing loading around each call
 * and mapping results to FacebookAndSmsAuthView states. The first attach of a screen triggers a
 * logout, and most auth errors log out again, so each fresh screen and most failed attempts call
 * logout before the user retries.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.domain.exceptions.SmsAuthException
import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo

open class FacebookAuthPresenter(private val authUseCase: AuthUseCase) :
        BaseAuthPresenter<FacebookAndSmsAuthView>() {

    override fun onViewAttached(firstStart: Boolean) {
        super.onViewAttached(firstStart)
        // Reattaching with firstStart false skips the logout.
        if (firstStart) logout()
    }

    fun onReceiveFacebookAuthorization() {
        authUseCase.facebookAuth()
                .saveMainThread()
                .doOnSubscribe { view?.showLoading() }
                .subscribe({
                    view?.hideLoading()
                    view?.showSuccessState()
                }, {
                    view?.hideLoading()
                    handleError(it)
                })
    }

    fun onClickSmsAuth() {
        authUseCase.smsAuth()
                .saveMainThread()
                .doOnSubscribe { view?.showLoading() }
                .subscribe({
                    view?.hideLoading()
                    view?.showSuccessState()
                }, {
                    view?.hideLoading()
                    handleSmsError(it)
                })
    }

    /**
     * The branches are tested in order, so a throwable matching AuthException never reaches the
     * SmsAuthException check.
     */
    private fun handleSmsError(throwable: Throwable) {
        when (throwable) {
            is AuthException -> view?.showRequireSmsAuthView()
            is SmsAuthException -> view?.showSmsAuthError()
            else -> view?.showUnknownErrorState()
        }
    }

    override fun handleAuthError(authException: AuthException) {
        // Every reason but ACCOUNT_NOT_FOUND logs out first, including the reasons passed on to
        // the base handler.
        if (authException.reason != Reason.ACCOUNT_NOT_FOUND) logout()
        when (authException.reason) {
            Reason.INVALID_FACEBOOK_TOKEN,
            Reason.INVALID_FACEBOOK_EMAIL,
            Reason.INVALID_FACEBOOK_PROPERTY -> view?.showInvalidFacebookInfoState()
            else -> super.handleAuthError(authException)
        }
    }

    private fun logout() {
        // Fire-and-forget: the result is ignored and errors are swallowed by the empty handler, so
        // a failed logout never reaches the view.
        authUseCase.logout().subscribeOnIo().subscribe({}, {/* nothing to do */ })
    }
}

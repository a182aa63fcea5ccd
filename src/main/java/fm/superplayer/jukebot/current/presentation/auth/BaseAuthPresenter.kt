/*
 * Maps failures from auth requests onto view states. Subclasses pass errors to handleError and may
 * override either step, and nothing is shown while no view is attached.
 */
package fm.superplayer.jukebot.current.presentation.auth

import fm.superplayer.jukebot.current.domain.exceptions.AuthException
import fm.superplayer.jukebot.current.domain.exceptions.ExpiredSubscriptionException
import fm.superplayer.jukebot.current.domain.exceptions.Reason
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter

abstract class BaseAuthPresenter<V : BaseAuthView> : MvpPresenter<V>() {

    /**
     * An AuthException is sorted by its reason, an expired subscription opens that screen, and any
     * other throwable shows the generic error.
     */
    protected open fun handleError(throwable: Throwable) {
        when (throwable) {
            is AuthException -> handleAuthError(throwable)
            is ExpiredSubscriptionException -> view?.showExpiredSubscriptionState()
            else -> view?.showUnknownErrorState()
        }
    }

    @Suppress("MoveVariableDeclarationIntoWhen")
    protected open fun handleAuthError(authException: AuthException) {
        val reason = authException.reason

        // For example, EXPIRED_ACTIVATION shows the email-validation message, INACTIVE_ACCOUNT the
        // suspended message, and any unlisted reason the generic error.
        when (reason) {
            Reason.EMAIL_VALIDATION_REQUIRED,
            Reason.EXPIRED_ACTIVATION ->
                view?.showValidationEmailRequiredState()

            Reason.SUSPENDED_ACCOUNT,
            Reason.INACTIVE_ACCOUNT ->
                view?.showSuspendedAccountState()
            else -> view?.showUnknownErrorState()
        }
    }
}

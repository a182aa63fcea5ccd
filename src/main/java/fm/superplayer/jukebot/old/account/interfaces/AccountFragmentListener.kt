/*
 * Callback contract through which an account screen reports auth results, switches a loading state
 * on and off, and asks the host to move to the other account screens or back.
 */
package fm.superplayer.jukebot.old.account.interfaces

interface AccountFragmentListener {
    fun onAccountCreated()

    fun startLoading(loadingMessageId: Int)

    fun stopLoading()

    fun onAccountPending(email: String)

    fun onAccountExpired(email: String)

    fun navigateToCreateAccount()

    fun navigateToLogin()

    fun navigateToForgotPassword(email: String)

    /**
     * Email is optional and defaults to null, so callers can omit it.
     */
    fun navigateToSuperplayerLogin(email: String? = null)

    fun navigateToCreateSuperplayerAccount(email: String? = null)

    fun onPasswordReset()

    fun authFinished()

    fun goBack()
}

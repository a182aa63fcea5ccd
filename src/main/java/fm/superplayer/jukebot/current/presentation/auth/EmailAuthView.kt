/*
 * Screen contract for the email step: login, new account, bad email or Facebook redirect.
 */
package fm.superplayer.jukebot.current.presentation.auth

interface EmailAuthView : BaseAuthView {

    fun showLoginState()
    fun showCreateAccountState()
    fun showInvalidEmailErrorState()
    fun showLoginUsingFacebookState()
}

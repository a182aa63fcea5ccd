/*
 * Declares the navigation calls for login, logout and successful authentication.
 */
package fm.superplayer.jukebot.shared

interface AuthNavigator {
    fun navigateToLogin()

    fun navigateToLogout()

    fun navigateToAuthSuccess()
}

/*
 * View contract for the screen's four states: error, success, loading, loading done.
 */
package fm.superplayer.jukebot.current.presentation.auth

interface ForgotPasswordView {

    fun showErrorState()
    fun showSuccessState()
    fun showLoadingState()
    fun hideLoadingState()

}

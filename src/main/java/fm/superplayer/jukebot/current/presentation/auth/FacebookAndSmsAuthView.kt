/*
 * Screen contract for Facebook sign-in, the SMS step and their failure states.
 */
package fm.superplayer.jukebot.current.presentation.auth

interface FacebookAndSmsAuthView : BaseAuthView {

    fun showInvalidFacebookInfoState()
    fun showRequireSmsAuthView()
    fun showSmsAuthError()
}

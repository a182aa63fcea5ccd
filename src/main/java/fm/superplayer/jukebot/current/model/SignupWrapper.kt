/*
 * Immutable pair of optional account status and preferences responses.
 */
package fm.superplayer.jukebot.current.model

class SignupWrapper(
    val accountStatus: AccountStatusResponse? = null,
    val preferences: PreferencesResponse? = null)

/*
 * Mutable holder of account status and preferences responses, both nullable.
 */
package fm.superplayer.jukebot.current.model

class SignupResponse (var accountStatus: AccountStatusResponse? = null, var preferences: PreferencesResponse? = null)

/*
 * Holds an optional account creation auth response, null by default.
 */
package fm.superplayer.jukebot.current.model

class CreateAccountWrapper (val createAccount: AuthResponse? = null)

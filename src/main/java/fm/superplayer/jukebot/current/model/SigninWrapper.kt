/*
 * Wraps an optional AuthResponse in a signin field that defaults to null.
 */
package fm.superplayer.jukebot.current.model

class SigninWrapper(val signin: AuthResponse? = null)

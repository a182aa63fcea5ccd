/*
 * Wraps an optional AuthResponse, and login stays null when none is passed.
 */
package fm.superplayer.jukebot.current.model

class LoginWrapper internal constructor(val login: AuthResponse? = null)

/*
 * Mutable holder for an access token, which starts null and can be reassigned.
 */
package fm.superplayer.jukebot.current.model

class AccessTokenWrapper(var accessToken: String? = null)

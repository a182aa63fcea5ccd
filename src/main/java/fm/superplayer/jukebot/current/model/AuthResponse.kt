/*
 * Groups an authentication result; only session is non-null and has no default.
 */
package fm.superplayer.jukebot.current.model

class AuthResponse(
    var sourceId: String? = null,
    var status: String? = null,
    var profile: Profile? = null,
    var session: Session
)

/*
 * Authentication failure that carries a Reason, optional social login info, a message and a cause;
 * reason and socialAuthInfo stay mutable.
 */
package fm.superplayer.jukebot.current.domain.exceptions

import fm.superplayer.jukebot.current.model.SocialAuthInfo

class AuthException(var reason: Reason,
                    var socialAuthInfo: SocialAuthInfo? = null,
                    message: String? = null,
                    cause: Throwable? = null): Exception(message, cause) {
}

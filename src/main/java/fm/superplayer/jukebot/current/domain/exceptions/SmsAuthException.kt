/*
 * Exception with an optional message that defaults to null and no cause.
 */
package fm.superplayer.jukebot.current.domain.exceptions

class SmsAuthException(message: String? = null): Exception(message)

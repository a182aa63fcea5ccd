/*
 * Exception that carries only a message string and no cause.
 */
package fm.superplayer.jukebot.current.domain.exceptions

class ApiExcepiton(message: String): Exception(message)

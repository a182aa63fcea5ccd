/*
 * Singleton, message-less exception; the same object is thrown each time.
 */
package fm.superplayer.jukebot.current.domain.exceptions

@Suppress("unused")
object TrialRequiredException: Exception()

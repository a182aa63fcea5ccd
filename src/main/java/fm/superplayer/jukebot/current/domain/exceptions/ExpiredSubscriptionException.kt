/*
 * Singleton exception without a message; every throw reuses the same instance.
 */
package fm.superplayer.jukebot.current.domain.exceptions

@Suppress("unused")
object ExpiredSubscriptionException : Exception()

/*
 * Singleton exception without a message; one shared instance serves every throw.
 */
package fm.superplayer.jukebot.current.domain.exceptions

@Suppress("unused")
object SubscriptionRequiredException: Exception()

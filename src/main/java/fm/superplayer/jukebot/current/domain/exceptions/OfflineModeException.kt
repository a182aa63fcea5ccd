/*
 * Singleton exception with a fixed message saying offline mode lacks this feature.
 */
package fm.superplayer.jukebot.current.domain.exceptions

@Suppress("unused")
object OfflineModeException : Exception("this feature is not available for offline mode")

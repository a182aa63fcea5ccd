/*
 * Singleton exception with no message; callers throw its single shared instance.
 */
package fm.superplayer.jukebot.current.domain.exceptions

@Suppress("unused")
object WifiNotConnectedException : Exception()

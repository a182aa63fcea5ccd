/*
 * Immutable snapshot of the four tracking strings produced by
 * PlayTrackingProviderUseCaseImpl.state.
 */
package fm.superplayer.jukebot.current.domain.usecases

class PlayTrackingState(val name: String, val type: String, val sourceGroup: String, val source: String)

/*
 * Contract for collecting the current play's tracking fields, which state returns together as one
 * PlayTrackingState.
 */
package fm.superplayer.jukebot.current.domain.usecases

interface PlayTrackingProviderUseCase {
    val state: PlayTrackingState
    fun updateName(name: String)
    fun updateType(type: PlayType)
    fun updateGroupSource(sourceGroup: SourceGroup)
    fun updateSource(source: PlaySource)
}

/*
 * Keeps the latest tracking values as Strings, storing the enums by their value and PlaySource by
 * its name.
 */
package fm.superplayer.jukebot.current.domain.usecases

class PlayTrackingProviderUseCaseImpl : PlayTrackingProviderUseCase {
    /**
     * All fields start empty, so state reports empty strings for anything not yet updated.
     */
    private var name: String = ""
    private var type: String = ""
    private var sourceGroup: String = ""
    private var source: String = ""

    /**
     * Builds a new snapshot on each read, so earlier snapshots do not change.
     */
    override val state: PlayTrackingState
        get() = PlayTrackingState(name, type, sourceGroup, source)

    override fun updateName(data: String) {
        this.name = data
    }

    override fun updateType(data: PlayType) {
        this.type = data.value
    }

    override fun updateGroupSource(data: SourceGroup) {
        this.sourceGroup = data.value
    }

    override fun updateSource(data: PlaySource) {
        this.source = data.name
    }

}

package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

// A no-op implementation of the function () -> Unit
internal object ViewForAdditionNoOp : () -> Unit {
    /**
     * Calling it any number of times has no effect.
     */
    override fun invoke() {
        // No operation - this is a no-op implementation
    }
}

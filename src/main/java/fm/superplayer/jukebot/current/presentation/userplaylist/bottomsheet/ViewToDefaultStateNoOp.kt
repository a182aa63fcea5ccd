package fm.superplayer.jukebot.current.presentation.userplaylist.bottomsheet

// A no-op implementation of the function () -> Unit
internal object ViewToDefaultStateNoOp : () -> Unit {
    /**
     * Has no side effects, so repeated calls change nothing.
     */
    override fun invoke() {
        // No operation - this is a no-op implementation
    }
}

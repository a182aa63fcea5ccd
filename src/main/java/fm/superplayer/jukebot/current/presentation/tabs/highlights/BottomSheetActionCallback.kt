/*
 * Declares two actions, closeSheet and onDismissClick, for an implementing host.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

interface BottomSheetActionCallback {
    fun closeSheet()

    fun onDismissClick()
}

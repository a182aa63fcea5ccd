/*
 * Declares one callback, onDismissClick, that an implementer receives when a dismiss click
 * happens.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

interface CustomBottomSheetDismissCallback {

  fun onDismissClick()

}

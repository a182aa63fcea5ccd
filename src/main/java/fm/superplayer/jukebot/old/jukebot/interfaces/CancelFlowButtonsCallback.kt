/*
 * Declares the two button actions a cancellation-flow host activity must handle.
 */
package fm.superplayer.jukebot.old.jukebot.interfaces

interface CancelFlowButtonsCallback {
    fun onOkClick()
    fun onCancelClick()
}

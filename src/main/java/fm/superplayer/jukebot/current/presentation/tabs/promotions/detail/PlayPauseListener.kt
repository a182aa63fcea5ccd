/*
 * Callback through which the promotion listen row reports play/pause and ticket button taps.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

interface PlayPauseListener {
    fun onPlayPauseClick(action: String, isSubscriberOnly: Boolean, isPlaying: Boolean)
    fun onTicketButtonClick()
}

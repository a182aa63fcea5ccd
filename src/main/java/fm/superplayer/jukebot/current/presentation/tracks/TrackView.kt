/*
 * Contract for a single track row. It exposes the bound track and playable for reading, takes
 * styling commands for each user action and a list of menu options to show, and shows error
 * messages and dialogs when asked.
 */
package fm.superplayer.jukebot.current.presentation.tracks

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackMenuOption
import fm.superplayer.jukebot.current.model.TrackUserAction

interface TrackView {

    fun onTrackRemoved(track: Track)

    val playable: Playable?

    fun showLoginRequiredToLoveError(trackUserAction: TrackUserAction)

    fun showFirstLoveDialog(timeStamp: Long)

    fun show(menus: List<TrackMenuOption>)

    /**
     * Null when no track is bound. TrackMenuViewHolder then ignores love and hate clicks.
     */
    val track: Track?

    fun setupLovedTrack()

    fun setupHatedTrack()

    fun setupNoneTrack()

    fun showGenericErrorMessage()

    fun showFeatureNotAvailableError(featureNotAvailableException: FeatureNotAvailableException)

    fun showAddTrackToPlaylistDialog(track: Track)
}

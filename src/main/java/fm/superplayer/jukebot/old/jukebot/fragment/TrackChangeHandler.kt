/*
 * Updates the now-playing screen when the current track changes, including to null. For a track,
 * it sets up the player buttons, toggles the spot conversion text and the background click
 * handling, and loads the cover. In every case, it then passes the track and the offline flag to
 * the top info view, and the track key to the music adapter.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import android.net.Uri
import android.view.View.GONE
import android.view.View.VISIBLE
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.PlaylistFileHelper
import fm.superplayer.jukebot.current.utils.extensions.setHtmlText
import fm.superplayer.jukebot.current.utils.extensions.setImageUri
import fm.superplayer.jukebot.old.core.model.Track
import org.jetbrains.anko.act
import org.jetbrains.anko.ctx
import rx.functions.Action1

class TrackChangeHandler(private val fragment: NowPlayingFragment) : Action1<Track?> {
    override fun call(track: Track?) {
        var offline: Boolean = fragment.preferencesCache.offlineModeEnabled
        if (track != null) {
            fragment.playerView.setupButtons(track.isSpot)


            // When there is no clickable background, all click wiring is skipped, but the cover
            // and info updates below still run.
            if (fragment.clickableBackground != null) {
                if (track.isSpot) {
                    fragment.spotConversionText.setHtmlText(fragment.getString(R.string.now_playing_spot_conversion_text))
                    fragment.spotConversionText.visibility = VISIBLE
                    fragment.spotConversionText.setOnClickListener { fragment.onSpotClicked() }

                    // The old listener is cleared first, so a spot without a link leaves the
                    // background inert instead of opening an earlier link.
                    fragment.clickableBackground!!.setOnClickListener(null)
                    track.link?.let { link ->
                        fragment.clickableBackground!!.setOnClickListener { fragment.openLink(link) }
                    }
                } else {
                    fragment.spotConversionText.visibility = GONE
                    fragment.clickableBackground!!.setOnClickListener(null)
                }
            }

            val playlistFileHelper = PlaylistFileHelper.newInstance(fragment.ctx)
            val coverUri: Uri = playlistFileHelper.trackCoverUri(track)
            // A downloaded cover can be shown even in offline mode
            if (playlistFileHelper.isTrackCoverDownloaded(track)) {
                offline = false
            }
            fragment.background.setImageUri(coverUri, fragment.act, offline)
        }
        // Also runs for a null track. The offline flag then keeps its preference value, since the
        // cover check is skipped.
        fragment.topInfoView.setCurrentTrack(track, offline)
        fragment.musicsAdapter.setCurrentTrack(track?.trackKey)
    }
}

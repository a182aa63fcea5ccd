/*
 * Shares a playlist once the player state arrives, because that state supplies the current track
 * on the now-playing screen. If `GeneralUtils` reports a share app is available, the gathered
 * names, link and art go to the share-options fragment. Otherwise the text comes from
 * `getShareText` with an empty package name, a GENERAL share event is posted on the default
 * EventBus, and a plain-text send intent starts. `getShareText` picks a string template by target
 * package and by whether a current track is included.
 */
package fm.superplayer.jukebot.old.jukebot.utils

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.jukebot.fragment.SharePlaylistOptionsFragment
import fm.superplayer.jukebot.old.jukebot.model.PlayerState
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.metrics.events.appEvents.SharePlaylistEvent
import org.greenrobot.eventbus.EventBus

class ShareUtils(private val activity: AppCompatActivity, private val playerStateProvider: PlayerStateProvider) {

    fun sharePlaylist(playlist: GenericPlaylist?, isNowPlayingScreen: Boolean) {
        // All share work runs inside this callback, so nothing appears until the player state is
        // delivered.
        playerStateProvider
            .getPlayerStateObserver().subscribeOnce { playerState: PlayerState ->
                val playlistName = playlist?.name
                val playlistLink = playlist?.shareLink

                val trackArt: String?
                val trackName: String?
                val artistName: String?

                if (isNowPlayingScreen) {
                    val track = playerState.currentTrack
                    // Art falls back in order: the track's art, then the playlist's squared art,
                    // then its rectangular art. With no current track, squared art is used if
                    // present.
                    trackArt = track?.art ?: playlist?.arts?.squared ?: playlist?.arts?.rectangular
                    trackName = track?.name
                    artistName = track?.artist
                } else {
                    // Off the now-playing screen, every track field stays null, so both the
                    // fragment and the text describe only the playlist.
                    trackArt = null
                    trackName = null
                    artistName = null
                }

                if (GeneralUtils.isShareApplicationAvailable(activity)) {
                    val sharePlaylistOptionsFragment = SharePlaylistOptionsFragment.newInstance(
                        playlistName,
                        playlistLink,
                        trackArt,
                        trackName,
                        artistName
                    )
                    // The fragment is shown on the activity's framework `fragmentManager` under
                    // its `TAG`.
                    sharePlaylistOptionsFragment.show(activity.fragmentManager, SharePlaylistOptionsFragment.TAG)
                } else {
                    // The track sentence is chosen only when both the name and the artist are
                    // present on the now-playing screen. Otherwise the playlist-only text is used.
                    val shareText = if (trackName != null && artistName != null && isNowPlayingScreen) {
                        // An empty package name matches neither named package, so `getShareText`
                        // takes its generic templates, which include the app name.
                        getShareText(true, "", playlistName, trackName, artistName, playlistLink)
                    } else {
                        getShareText(false, "", playlistName, trackName, artistName, playlistLink)
                    }
                    EventBus.getDefault().post(SharePlaylistEvent(playlistName, SharePlaylistEvent.App.GENERAL))

                    val intent = Intent(android.content.Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, shareText)
                    activity.startActivity(intent)
                }
            }
    }

    @Suppress(names = ["LocalVariableName", "ComplexCondition"])
    fun getShareText(
        isCurrentTrack: Boolean,
        packageName: String,
        playlistName: String?,
        trackName: String?,
        artistName: String?,
        playlistLink: String?
    ): String {
        val socialNetwork = activity.getString(R.string.social_network)
        val appName = activity.getString(R.string.app_name)
        when (packageName) {
            "com.facebook.katana" -> {
                // The Facebook package ignores `isCurrentTrack` and the track fields, and reuses
                // the Twitter more-info template with the playlist, link and social network.
                return String.format(
                    activity.getString(R.string.playlist_twitter_share_text_more_info),
                    playlistName, playlistLink, socialNetwork
                )
            }
            "com.twitter.android" -> {
                // For Twitter, `isCurrentTrack` adds the track name and artist between the
                // playlist name and the link.
                return if (isCurrentTrack) {
                    String.format(
                        activity.getString(R.string.playlist_twitter_share_text),
                        playlistName, trackName, artistName, playlistLink, socialNetwork
                    )
                } else {
                    String.format(
                        activity.getString(R.string.playlist_twitter_share_text_more_info),
                        playlistName, playlistLink, socialNetwork
                    )
                }
            }
            else -> {
                // Here the order is track, artist, playlist, app name, link, which differs from
                // the Twitter template's order.
                return if (isCurrentTrack) {
                    String.format(
                        activity.getString(R.string.playlist_share_text_with_link),
                        trackName, artistName, playlistName, appName, playlistLink
                    )
                } else {
                    String.format(
                        activity.getString(R.string.playlist_default_share_text_more_info_with_link),
                        playlistName, playlistLink
                    )
                }
            }
        }
    }

    companion object
}

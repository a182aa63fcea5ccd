/*
 * Holds one notification layout, compact or expanded depending on big, and fills it from
 * PlayerService state. The RemoteViews is created lazily on first access to contentView, which
 * also wires the skip, back and close buttons to PendingIntents that send an action to
 * PlayerService. setupLoading switches the layout to a loading indicator. updateContentView shows
 * the track details, starts an artwork load and rebinds the play/pause button; its callback runs
 * once the image has been applied or has failed. clear discards the view so the next access
 * rebuilds it from scratch.
 */
package fm.superplayer.jukebot.old.jukebot.player

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.isConnected
import fm.superplayer.jukebot.old.jukebot.utils.TrackBitmapLoader

open class RemoteViewWrapper(private val service: PlayerService, private val big: Boolean) {

    /**
     * Callers never get null here: a null field triggers createRemoteView, which stores the new
     * view through the private setter; clear() sets it back to null.
     */
    var contentView: RemoteViews? = null
        get() {
            if (field == null) {
                field = createRemoteView()
            }
            return field
        }
        private set

    /**
     * Assigns through the property so the getter sees a non-null field while initContentView runs,
     * and returns that same instance.
     */
    private fun createRemoteView(): RemoteViews {
        contentView = if (big)
            RemoteViews(service.packageName, R.layout.notification_player_big)
        else RemoteViews(service.packageName, R.layout.notification_player)

        initContentView()
        return contentView!!
    }

    private fun initContentView() {
        setContentViewClick(
            R.id.btnForward, R.drawable.ic_skip_notification,
            "fm.superplayer.jukebot.old.jukebot.player.SKIP"
        )
        setContentViewClick(
            R.id.btnPrevious, R.drawable.ic_back_notification,
            "fm.superplayer.jukebot.old.jukebot.player.BACK"
        )
        setContentViewClick(
            R.id.closeButton, R.drawable.ic_action_close,
            "fm.superplayer.jukebot.old.jukebot.player.CLOSE"
        )
    }

    private fun setContentViewClick(viewId: Int, imageResId: Int, action: String) {
        contentView?.setImageViewResource(viewId, imageResId)

        // All buttons share request code 1, but their intents differ by action, so each button
        // gets its own PendingIntent; FLAG_UPDATE_CURRENT refreshes one that already exists.
        val pendingIntent = PendingIntent.getService(
            service.applicationContext,
            1,
            Intent(service.applicationContext, PlayerService::class.java).setAction(action),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        contentView?.setOnClickPendingIntent(
            viewId,
            pendingIntent
        )
    }

    open fun setupLoading() {
        contentView?.setViewVisibility(R.id.loadIndicator, View.VISIBLE)
        contentView?.setViewVisibility(R.id.img, View.GONE)

        // With a known playlist name it is shown as title and the loading text below it
        val loadingPlaylistName = service.loadingPlaylistName
        // Example: loadingPlaylistName "Rock" gives the title "Rock" with the loading text below
        // it; a null or empty name gives the loading text as title and an empty second line.
        val titleSong: CharSequence = if (loadingPlaylistName?.length ?: 0 > 0
        ) loadingPlaylistName!!
        else service.getString(R.string.loading)
        val artistName = if (loadingPlaylistName?.length ?: 0 > 0) service.getString(R.string.loading)
        else ""

        contentView?.setTextViewText(
            R.id.notAppName,
            titleSong
        )
        contentView?.setTextViewText(
            R.id.notTrackName,
            artistName
        )
        // While loading, the expanded layout hides its playlist line and the compact layout hides
        // play/pause and forward; updateContentView shows them again.
        if (big) {
            contentView?.setViewVisibility(R.id.playlistName, View.GONE)
            contentView?.setTextViewText(R.id.notPlayName, "")
        } else {
            contentView?.setViewVisibility(R.id.btnPlayPauseNot, View.GONE)
            contentView?.setViewVisibility(R.id.btnForward, View.GONE)
        }
    }

    open fun updateContentView(onLoadImage: Function0<Unit>) {
        if (contentView == null) {
            createRemoteView()
        }

        contentView?.setViewVisibility(R.id.loadIndicator, View.GONE)
        contentView?.setViewVisibility(R.id.img, View.VISIBLE)
        if (big) {
            contentView?.setViewVisibility(R.id.playlistName, View.VISIBLE)
            contentView?.setTextViewText(R.id.notPlayName, service.playlistName ?: "")
        } else {
            contentView?.setViewVisibility(R.id.btnPlayPauseNot, View.VISIBLE)
            contentView?.setViewVisibility(R.id.btnForward, View.VISIBLE)
        }
        contentView?.setTextViewText(
            R.id.notAppName,
            service.songName ?: ""
        )

        contentView?.setTextViewText(
            R.id.notTrackName,
            service.artist ?: ""
        )

        // The artwork is loaded through TrackBitmapLoader from the current track and the
        // connectivity state; both the load and the error callbacks invoke onLoadImage, so
        // NotificationWrapper's counter advances either way.
        TrackBitmapLoader(service).load(
            service.currentTrack,
            service.isConnected(),
            object : TrackBitmapLoader.Callback {
                override fun onLoad(bitmap: Bitmap?) {
                    // A mutable copy of the loaded bitmap is handed to the view rather than the
                    // loader's instance; a null bitmap leaves the previous image in place but
                    // still reports completion.
                    if (bitmap != null) {
                        val bm = bitmap.copy(bitmap.config, true)
                        contentView?.setImageViewBitmap(R.id.img, bm)
                    }
                    onLoadImage.invoke()
                }

                override fun onError() {
                    // On error the album placeholder replaces the image.
                    contentView?.setImageViewResource(R.id.img, R.drawable.placeholder_album)
                    onLoadImage.invoke()
                }
            })

        // While playing, the button shows a pause icon that sends PAUSE; otherwise it shows a play
        // icon that sends RESUME.
        if (service.isPlaying) {
            setContentViewClick(
                R.id.btnPlayPauseNot, R.drawable.ic_pause_notification,
                "fm.superplayer.jukebot.old.jukebot.player.PAUSE"
            )
        } else {
            setContentViewClick(
                R.id.btnPlayPauseNot, R.drawable.ic_play_notification,
                "fm.superplayer.jukebot.old.jukebot.player.RESUME"
            )
        }

    }

    /**
     * Drops the current RemoteViews; the next contentView access or updateContentView builds a
     * fresh one with its buttons wired again.
     */
    fun clear() {
        contentView = null
    }
}

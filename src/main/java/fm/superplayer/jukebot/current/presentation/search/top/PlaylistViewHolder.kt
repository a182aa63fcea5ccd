/*
 * Shows one playable in the top search results as a row with its name, artwork and a download
 * progress button. `bind` stores the playable, so `key` (part of the `PlaylistDownloadUpdater`
 * contract) always refers to the item currently shown in this recycled row. `updateProgress` turns
 * a download status into a button state. A click runs the caller's callback first, and then opens
 * the playlist detail screen only for a `Playlist` shown from an `Activity` context.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.DownloadStatus.COMPLETED
import fm.superplayer.jukebot.current.model.DownloadStatus.NOT_AVAILABLE
import fm.superplayer.jukebot.current.model.DownloadStatus.PAUSED
import fm.superplayer.jukebot.current.model.DownloadStatus.STARTED
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDownloadUpdater
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.view.ProgressButton
import org.jetbrains.anko.onClick
import rx.Subscription

class PlaylistViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), PlaylistDownloadUpdater {

  /**
   * Each view is looked up on first access and then cached, so all later bindings of this recycled
   * holder reuse the same view objects.
   */
  private val playlistImageView: SimpleDraweeView by lazy { itemView.findViewById<View>(R.id.playlist_image_view) as SimpleDraweeView }
  private val nameTextView: TextView by lazy { itemView.findViewById<View>(R.id.name_text_view) as TextView }
  private val progressButton: ProgressButton by lazy { itemView.findViewById<View>(R.id.play_button) as ProgressButton }
  /**
   * This is null until the first `bind`, so `key` is null before then.
   */
  private var currentPlayable: Playable? = null

  override val downloadedRepository: DownloadedPlaylistRepository? = null
  override val downloadProgressListener: DownloadProgressListener? = null
  override var subscription: Subscription? = null

  override val key: String?
    get() = currentPlayable?.key

  override fun onDownloadError() { }

  /**
   * `STARTED` and `PAUSED` read the percentage from the status value itself and not from the
   * `progress` argument. `GONE` also removes the button's layout space. Any other status leaves
   * the button unchanged.
   */
  override fun updateProgress(downloadStatus: DownloadStatus, progress: Int) {
    when (downloadStatus) {
      COMPLETED -> progressButton.completeDownload()
      STARTED -> progressButton.updateDownloadProgress(downloadStatus.progress)
      PAUSED -> progressButton.pauseDownload(downloadStatus.progress)
      NOT_AVAILABLE -> progressButton.visibility = View.GONE
      else -> { }
    }
  }

  companion object {

    fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): PlaylistViewHolder {
      // The view is inflated with `attachToRoot` false because RecyclerView attaches item views
      // itself, while `parent` still supplies the layout params.
      val view = inflater.inflate(R.layout.item_top_playable, parent, false)
      return PlaylistViewHolder(view)
    }
  }

  /**
   * This replaces the click listener on every bind, so the lambda always captures the playable now
   * shown and not one from an earlier binding.
   */
  fun bind(playable: Playable, onClick: () -> Unit) {
    currentPlayable = playable
    nameTextView.text = playable.name
    playlistImageView.setImageURI(playable.artwork)

    itemView.onClick {
      onClick()
      // If the context is a wrapper and not an `Activity`, nothing opens; the callback above has
      // still run.
      val activity = itemView.context.let { if (it is Activity) it else null }
      if (activity != null && playable is Playlist) {
        // The artwork view is passed as `artImageView` to the detail screen's start call.
        PlaylistDetailActivity.start(activity,
          playable.let { ParcelPlaylist(it) },
          artImageView = playlistImageView)
      }
    }
  }
}

/*
 * A list cell that shows one playable in a PlayableCardView and opens the matching detail screen
 * when tapped. A tap first runs the optional caller callback and reports the play source to the
 * tracking use case. It then chooses the detail activity by the playable's runtime type and hands
 * it the card's art image view. Dependencies and the presenter are injected through
 * ViewHolderComponent in createAndAttachPresenter. Download progress reaches the card through the
 * PlaylistDownloadUpdater overrides.
 */
package fm.superplayer.jukebot.current.presentation.playables

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.albums.AlbumDetailActivity
import fm.superplayer.jukebot.current.presentation.artists.ArtistDetailActivity
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelAlbum
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelArtist
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDownloadUpdater
import fm.superplayer.jukebot.current.presentation.userplaylist.detail.UserPlaylistDetailActivity
import fm.superplayer.jukebot.current.presentation.widgets.PlayableCardView
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import rx.Subscription

open class PlayableViewHolder protected constructor(itemView: View) : MvpViewHolder<PlayableViewHolderPresenter>(itemView),
        PlaylistDownloadUpdater, PlayableViewHolderView {
    /**
     * Set by injection in createAndAttachPresenter; until then it is null, and the fields below
     * are as well.
     */
    override var presenter: PlayableViewHolderPresenter? = null
    override var subscription: Subscription? = null
    /**
     * Follows the card's currently bound playable, so it changes on rebind and is null before the
     * first bind.
     */
    override val key: String?
        get() = playableCardView.playable?.key

    /**
     * Called with ?., so tracking updates are skipped while it is not injected.
     */
    var playTrackingProviderUseCase: PlayTrackingProviderUseCase? = null
    override var downloadedRepository: DownloadedPlaylistRepository? = null
    override var downloadProgressListener: DownloadProgressListener? = null

    /**
     * Looked up once and cached. The inflated layout must contain a PlayableCardView with id
     * playable_card_view, or the first access throws on the cast.
     */
    val playableCardView: PlayableCardView by lazy { itemView.findViewById(R.id.playable_card_view) as PlayableCardView }

    override fun createAndAttachPresenter() {
        // Injection runs first so presenter is set; if it stays null, the attach call is skipped.
        ViewHolderComponent.init(this).inject(this)
        presenter?.onAttachView(this, true)
    }

    /**
     * Each bind replaces the click listener, so a recycled holder opens the playable it was last
     * bound to.
     */
    fun bind(playable: Playable, playSource: PlaySource, outOnClick: (() -> Unit)? = null) {
        playableCardView.bind(playable)
        playableCardView.setOnClickListener {
            outOnClick?.let { it.invoke() }
            updatePlayTrackingSource(playSource)

            // The item view's context must be an Activity, or the cast throws on tap.
            val context = itemView.context as Activity
            // UserPlaylist is tested before Playlist, so a value matching both opens the user
            // playlist screen. Other playable types run only the callback and the tracking update.
            when (playable) {
                is UserPlaylist -> openUserPlaylistDetail(context, playable)
                is Playlist -> openPlaylistDetail(context, playable)
                is Artist -> openArtistDetail(context, playable)
                is Album -> openAlbumDetail(context, playable)
            }
        }
    }

    private fun updatePlayTrackingSource(source: PlaySource) {
        playTrackingProviderUseCase?.updateSource(source)
    }

    private fun openUserPlaylistDetail(context: Activity, playlist: UserPlaylist) {
        UserPlaylistDetailActivity.start(context, playlist, playableCardView.artImageView)
    }

    private fun openPlaylistDetail(context: Activity, playlist: Playlist) {
        PlaylistDetailActivity.start(context, ParcelPlaylist(playlist), playableCardView.artImageView)
    }

    private fun openArtistDetail(context: Activity, artist: Artist) {
        ArtistDetailActivity.start(context, ParcelArtist(artist), playableCardView.artImageView)
    }

    private fun openAlbumDetail(context: Activity, album: Album) {
        AlbumDetailActivity.start(context, ParcelAlbum(album), playableCardView.artImageView)
    }

    /**
     * Only the status reaches the card; the numeric progress is not used.
     */
    override fun updateProgress(downloadStatus: DownloadStatus, progress: Int) {
        playableCardView.updateProgress(downloadStatus)
    }

    /**
     * Download errors cause no change in this cell.
     */
    override fun onDownloadError() {
    }

    companion object {
        /**
         * Defaults to the item_playlist layout; inflating with attachToRoot false leaves attaching
         * to the parent list.
         */
        fun newInstance(parent: ViewGroup?, layout: Int = R.layout.item_playlist): PlayableViewHolder {
            val inflater = LayoutInflater.from(parent?.context)
            val view = inflater.inflate(layout, parent, false)
            return PlayableViewHolder(view)
        }
    }
}

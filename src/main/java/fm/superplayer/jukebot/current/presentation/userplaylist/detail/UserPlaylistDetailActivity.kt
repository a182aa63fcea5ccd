/*
 * Shows one user playlist, or a form to create one, as a RecyclerView list driven by
 * UserPlaylistDetailPresenter. The start methods put the playlist into a parcel extra that
 * extractPlayable reads back, and the overridden PlayableDetailActivity hooks handle injection,
 * adapter and list rows. onCreateDataViewHolder maps adapter view types to holders, and
 * onBindDataViewHolder binds a holder only when its row has the matching model type. Whether the
 * screen is in create or edit mode depends only on whether playable has a name.
 */
package fm.superplayer.jukebot.current.presentation.userplaylist.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.UserPlaylist
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.EmptyTracksSection
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Separator
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.base.EmptySeparatorViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelUserPlaylist
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.HeaderViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolderListener

import org.jetbrains.anko.find
import org.jetbrains.anko.onClick

class UserPlaylistDetailActivity : PlayableDetailActivity<UserPlaylist, UserPlaylistDetailPresenter>(),
        UserPlaylistDetailView, TrackViewHolderListener, UserPlaylistHeaderViewHolderListener {

    override var presenter: UserPlaylistDetailPresenter? = null

    override val layoutId: Int = R.layout.activity_user_playlist_detail
    override val subtitleStringRes: Int = R.string.empty_string
    override val menuRes: Int = R.menu.play

    /**
     * Looked up lazily on first use, which is in setupPlayButtons after super.onCreate has run.
     */
    private val playButton: FloatingActionButton by lazy { find<FloatingActionButton>(R.id.play_floating_button) }

    companion object {

        private val USER_PLAYLIST_KEY = "user_playlist_key"

        /**
         * Opens the screen with the activity options built from artImageView.
         */
        fun start(activity: Activity, playlist: UserPlaylist?, artImageView: ImageView) {
            val options = createSharedOptions(activity, artImageView)
            val intent = Intent(activity, UserPlaylistDetailActivity::class.java)
            intent.putExtra(USER_PLAYLIST_KEY, buildParcelable(playlist))

            // startActivity with an options Bundle exists only from API 16, so older devices start
            // without those options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }

        fun start(activity: Activity, playlist: UserPlaylist? = null) {
            val intent = Intent(activity, UserPlaylistDetailActivity::class.java)
            intent.putExtra(USER_PLAYLIST_KEY, buildParcelable(playlist))
            activity.startActivity(intent)
        }

        /**
         * Always returns a parcel, so the extra is never missing: a null playlist becomes a
         * ParcelUserPlaylist built from two empty strings.
         */
        private fun buildParcelable(playlist: UserPlaylist?): ParcelUserPlaylist {
            var defaultPlaylist = ParcelUserPlaylist("", "")
            if (playlist != null) {
                defaultPlaylist = ParcelUserPlaylist(playlist)
            }
            return defaultPlaylist
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setupPlayButtons()
    }

    private fun setupPlayButtons() {
        // The floating button and the menu_play item both go to onClickPlay, where the presenter
        // ignores the click if the playlist has no tracks.
        playButton.onClick {
            presenter?.onClickPlay()
        }
    }

    /**
     * Handles only menu_play; every other item, including a null item, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_play) {
            presenter?.onClickPlay()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun assignAdapter() {
        adapter = UserPlaylistAdapter(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun extractPlayable(): UserPlaylist? {
        val parcelable = intent.getParcelableExtra<ParcelUserPlaylist>(USER_PLAYLIST_KEY)
        return parcelable?.toModel()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbarCollapsingTitleView.bindTo("", "")
        floatCollapsingTitleView.bindTo("", "")
    }

    /**
     * Rows in order: header, the playlist itself, a separator, then its tracks. With no tracks, an
     * existing playlist gets the empty section and a new one gets nothing more, so an unnamed
     * playlist with 0 tracks gives three rows and a named one with 0 tracks gives four.
     */
    override fun populateList() {
        val list = arrayListOf<Any>()
        list.add(header())
        list.add(playable)
        list.add(Separator())
        val tracks = (playable as UserPlaylist).tracks ?: emptyList()
        if (!tracks.isEmpty()) {
            list.addAll(tracks)
        } else {
            if (!isAddingNewPlaylist()) {
                list.add(emptySection())
            }
        }
        adapter.put(list)
        scrollToHeaderIfNeeded()
    }

    private fun emptySection() = EmptyTracksSection(R.string.empty_playlist_section_title, R.drawable.ic_add_secondary_color,
            R.string.empty_playlist_title, R.string.empty_playlist_add_track)

    override fun setupList(audioQuality: AudioQuality) {
        super.setupList(audioQuality)
        // Three rows: header, playlist and a bare Any that matches no bind branch below, so that
        // row is left unbound.
        adapter.put(list = arrayListOf(header(), playable, Any()))
        scrollToHeaderIfNeeded()
    }

    private fun scrollToHeaderIfNeeded() {
        if (isAddingNewPlaylist()) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Create mode gets an add header titled with the playlist string; edit mode gets a non-editing
     * header with name and key, where null values become empty strings.
     */
    private fun header(): Any {
        return when {
            isAddingNewPlaylist() -> UserPlaylistAddHeader(resources.getString(R.string.playlist), null)
            else -> UserPlaylistEditHeader(false, playable.name ?: "", playable.key ?: "")
        }
    }

    // A playlist without a name has not been created yet
    private fun isAddingNewPlaylist(): Boolean {
        // Only null or zero length counts, so a name made of spaces is treated as an existing
        // playlist.
        val name = playable.name
        return name == null || name.length == 0
    }

    /**
     * Any view type not listed falls back to a HeaderViewHolder, which none of the branches in
     * onBindDataViewHolder names.
     */
    override fun onCreateDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types as reported by the adapter
        return when (viewType) {
            5 -> UserPlaylistAddHeaderViewHolder.newInstance(layoutInflater, group, this)
            6 -> UserPlaylistEditHeaderViewHolder.newInstance(layoutInflater, group, this)
            7 -> OptionsViewHolder.newInstance(layoutInflater, group, false)
            8 -> EmptySeparatorViewHolder.newInstance(layoutInflater, group)
            9 -> TrackMenuViewHolder.newInstance(layoutInflater, group, TrackOrigin.USER_PLAYLIST, this)
            10 -> EmptyTracksViewHolder.newInstance(layoutInflater, group)
            else -> HeaderViewHolder.newInstance(layoutInflater, group)
        }
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getOrNull yields null for a position past the list end, and every branch below then
        // binds nothing.
        val elementAt: Any? = adapter.list.getOrNull(position)

        // A holder is bound only when the row at its position has the model type it expects; a
        // mismatch leaves it unbound.
        when (holder) {
            is UserPlaylistAddHeaderViewHolder -> {
                if (elementAt is UserPlaylistAddHeader) {
                    holder.bind(elementAt)
                }
            }
            is UserPlaylistEditHeaderViewHolder -> {
                if (elementAt is UserPlaylistEditHeader) {
                    holder.bind(elementAt)
                }
            }

            is OptionsViewHolder -> bind(holder, position = position)
            is TrackViewHolder -> bind(holder, position = position, containerPlayable = playable)
            is EmptyTracksViewHolder -> bind(holder, position = position)
        }
    }

    override fun onAddButtonClicked(playlistName: String) {
        presenter?.addPlaylist(playlistName)
    }

    /**
     * Drops the track from both the playlist model and the adapter so the two stay in step, then
     * shows the empty section once no tracks remain.
     */
    override fun onTrackRemoved(track: Track) {
        // indexOf compares with equals, so the first equal row is removed; it returns -1 when the
        // track is absent, which skips the removal.
        val position = adapter.list.indexOf(track)
        if (position >= 0 && position < adapter.list.size) {
            (playable as UserPlaylist).tracks?.remove(track)
            adapter.removeAt(position)
        }
        // For example, removing the only track leaves header, playlist and separator, and the
        // empty section is then added after them as the fourth row.
        if (((playable as UserPlaylist).tracks ?: emptyList()).isEmpty()) {
            adapter.add(emptySection())
        }
    }

    private fun bind(holder: OptionsViewHolder, position: Int) {
        val playlist = adapter.list.getOrNull(position)
        if (playlist is UserPlaylist) {
            holder.bind(playlist)
        }
    }

    private fun bind(holder: TrackViewHolder, position: Int, containerPlayable: Playable) {
        val track = adapter.list.getOrNull(position)
        if (track is Track) {
            holder.bind(track, containerPlayable)
        }
    }

    private fun bind(holder: EmptyTracksViewHolder, position: Int) {
        val emptyTracksSection = adapter.list.getOrNull(position)
        if (emptyTracksSection is EmptyTracksSection) {
            holder.bind(emptyTracksSection)
        }
    }
}

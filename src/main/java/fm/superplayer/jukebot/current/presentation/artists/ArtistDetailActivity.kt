/*
 * Shows one artist's detail page on top of the shared playable-detail base screen. The artist
 * comes from the parcel in the "artist_key" extra, and the injected presenter drives loading and
 * playback. The buttons, the menu and an optional autoplay flag all call into that presenter.
 * populateList turns the bound artist into a list of integer section codes 0–4. Those codes then
 * serve as view types, pick the view holders and choose what each row binds. The deep-link
 * builders place MainActivity beneath this screen in the back stack.
 */
package fm.superplayer.jukebot.current.presentation.artists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedToArtistPresenter
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelArtist
import fm.superplayer.jukebot.current.presentation.playables.HorizontalPlayableViewHolder
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity
import fm.superplayer.jukebot.current.presentation.playables.SeeAllPlayableAdapterAdapter
import fm.superplayer.jukebot.current.presentation.tracks.TrackGroupViewHolder
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity

import org.jetbrains.anko.onClick

/**
 * Activity that displays artist detail page
 */
class ArtistDetailActivity : PlayableDetailActivity<Artist, ArtistDetailPresenter>() {

    private val playStationButton: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.artist_play_station_button) }
    private val playArtistButton: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.artist_play_button) }
    /**
     * Absent extra means false. startPlayDeepLink sets it to true, which makes the first bind
     * start playback.
     */
    private val shouldPlay: Boolean by lazy { intent.getBooleanExtra("should_play", false) }
    /**
     * Latches after the first autoplay, so further bind calls on the same instance don't start
     * playback again.
     */
    private var didPlay: Boolean = false

    /**
     * Filled by inject in assignDependencies. Every use goes through ?., so before injection the
     * clicks do nothing.
     */
    override var presenter: ArtistDetailPresenter? = null
    
    override val layoutId: Int = R.layout.activity_artist_detail

    override val menuRes: Int = R.menu.artist_play

    override val subtitleStringRes: Int = R.string.artist

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both buttons only forward to the presenter; which one is pressed decides between artist
        // playback and station playback.
        playStationButton.onClick { presenter?.onClickPlayStation() }
        playArtistButton.onClick { presenter?.onClickPlay() }
    }

    override fun bind(playable: Artist) {
        super.bind(playable)
        // Autoplay waits for bind because the presenter needs the loaded artist before onClickPlay
        // can act on it.
        if (shouldPlay && !didPlay) {
            presenter?.onClickPlay()
            didPlay = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Menu entries mirror the two buttons and return true to mark the event as consumed.
            R.id.menu_action_play -> { presenter?.onClickPlay(); true }
            R.id.menu_action_play_station -> { presenter?.onClickPlayStation(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // INVISIBLE hides the buttons but keeps their layout space, so the rest of the layout
        // doesn't shift while the default back handling finishes the activity.
        playArtistButton.visibility = View.INVISIBLE
        playStationButton.visibility = View.INVISIBLE

        super.onBackPressed()
    }

    override fun assignDependencies() {
        // Builds the activity-scoped component and injects this instance, which is what sets
        // presenter.
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        // firstStart comes from the base class and lets the presenter tell a fresh start apart
        // from a recreation.
        presenter?.onAttachView(this, firstStart)
    }

    object DeepLinkArtistDetailIntent {

        /**
         * Creates a TaskStackBuilder for launching the artist detail screen
         */
        @JvmStatic
        @DeepLinkProvider("artist/{key}")
        fun startDeepLink(context: Context, extras: Bundle): TaskStackBuilder {
            // The "key" path segment from "artist/{key}" is wrapped in a ParcelArtist under the
            // same extra name that extractPlayable reads.
            val intent = Intent(context, ArtistDetailActivity::class.java).apply {
                putExtra("artist_key", ParcelArtist(extras.getString("key")))
            }

            val intentMain = Intent(context, MainActivity::class.java)
            // Order matters: MainActivity is added first, so back from the detail screen returns
            // to it instead of leaving the app.
            return TaskStackBuilder.create(context).apply {
                addNextIntent(intentMain)
                addNextIntent(intent)
            }
        }

        @JvmStatic
        @DeepLinkProvider("artist/{key}/play")
        fun startPlayDeepLink(context: Context, extras: Bundle): TaskStackBuilder {
            val intent = Intent(context, ArtistDetailActivity::class.java).apply {
                // Same stack as startDeepLink; the only difference is the should_play extra, which
                // triggers autoplay in bind.
                putExtra("artist_key", ParcelArtist(extras.getString("key")))
                putExtra("should_play", true)
            }

            val intentMain = Intent(context, MainActivity::class.java)
            return TaskStackBuilder.create(context).apply {
                addNextIntent(intentMain)
                addNextIntent(intent)
            }
        }
    }

    companion object {
        fun start(activity: Activity, parcelArtist: ParcelArtist, artImageView: ImageView) {
            // Shared-element options built from the tapped artwork, so the image can animate into
            // this screen.
            val compat: ActivityOptionsCompat = PlayableDetailActivity.createSharedOptions(activity, artImageView)
            val intent = Intent(activity, ArtistDetailActivity::class.java).apply {
                putExtra("artist_key", parcelArtist)
            }
            // startActivity with an options Bundle exists from API 16; older devices open the
            // screen without the transition.
            if (Build.VERSION.SDK_INT >= 16) {
                activity.startActivity(intent, compat.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }
    }

    override fun populateList() {
        // Codes are added in a fixed display order, and a section is skipped when its data is null
        // or empty. For example, an artist with tracks and playlists only gives [1, 4]: position 0
        // is the track group and position 1 is the playlist row.
        val items = arrayListOf<Any>().apply {
            if (playable.latestAlbum != null) {
                add(0)
            }

            if (!playable.tracks.isNullOrEmpty()) {
                add(1)
            }
            if (!playable.albums.isNullOrEmpty()) {
                add(2)
            }
            if (!playable.relatedArtists.isNullOrEmpty()) {
                add(3)
            }
            if (!playable.playlists.isNullOrEmpty()) {
                add(4)
            }
        }

        // The adapter's list now holds these codes, which getItemViewType and whenHorizontal read
        // back by position.
        adapter.put(items)

    }

    /**
     * Maps each section code to a holder: 0 latest release, 1 popular tracks, 2–4 horizontal rows.
     * Any other code throws.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> LatestReleaseViewHolder.new(layoutInflater, parent)
        1 -> TrackGroupViewHolder(parent, TrackOrigin.ARTIST_DETAIL)
        2, 3, 4 -> {
            // The class literal in each branch's subject selects the layout, so 2 uses the album
            // layout, 3 the artist layout and 4 the playlist layout.
            val layoutRes: Int = when (viewType) {
                2 -> when (Album::class.java) {
                    Album::class.java -> R.layout.item_album_wrapped
                    Artist::class.java -> R.layout.item_artist_wrapped
                    Playlist::class.java -> R.layout.item_playlist_wrapped
                    else -> throw IllegalArgumentException("invalid type")
                }
                3 -> when (Artist::class.java) {
                    Album::class.java -> R.layout.item_album_wrapped
                    Artist::class.java -> R.layout.item_artist_wrapped
                    Playlist::class.java -> R.layout.item_playlist_wrapped
                    else -> throw IllegalArgumentException("invalid type")
                }
                4 -> when (Playlist::class.java) {
                    Album::class.java -> R.layout.item_album_wrapped
                    Artist::class.java -> R.layout.item_artist_wrapped
                    Playlist::class.java -> R.layout.item_playlist_wrapped
                    else -> throw IllegalArgumentException("invalid type")
                }
                else -> R.layout.item_playlist_wrapped
            }
            // One generic Playable adapter type serves all three rows; only the item layout
            // differs.
            HorizontalPlayableViewHolder(parent, SeeAllPlayableAdapterAdapter<Playable>(layoutRes))
        }
        else -> throw IllegalArgumentException("invalid type")
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions past the last section code are ignored. The ?.let calls below also skip
        // binding when the matching data is null.
        if (position > adapter.list.lastIndex) return
        when (holder) {
            is LatestReleaseViewHolder -> playable.latestAlbum?.let { holder.bind(it) }
            is TrackGroupViewHolder -> playable.tracks?.let { holder.bind(R.string.popular_tracks, it) }
            is HorizontalPlayableViewHolder<*> -> whenHorizontal(holder, position)
        }
    }

    /**
     * The unchecked casts depend on the code-to-type pairing from populateList: 2 holds albums, 3
     * artists, 4 playlists.
     */
    @Suppress("UNCHECKED_CAST")
    private fun whenHorizontal(holder: HorizontalPlayableViewHolder<*>, position: Int) {
        when (adapter.list[position]) {
            // The trailing lambda is the "see all" action. It opens RelatedPlayableActivity with
            // the artist's key and name and the DataType ordinal, and the receiver must map that
            // ordinal back to the same enum.
            2 -> (holder as HorizontalPlayableViewHolder<Album>).bind(R.string.albums, playable.albums) {
                val context = holder.itemView.context
                context.startActivity(Intent(context, RelatedPlayableActivity::class.java).apply {
                    putExtra("artist_key", playable.key)
                    putExtra("artist_name", playable.name)
                    putExtra("playable_type", RelatedToArtistPresenter.DataType.ALBUM.ordinal)
                })
            }
            // Same "see all" action, here listing related artists via DataType.ARTIST.
            3 -> (holder as HorizontalPlayableViewHolder<Artist>).bind(R.string.related_artists, playable.relatedArtists) {
                val context = holder.itemView.context
                context.startActivity(Intent(context, RelatedPlayableActivity::class.java).apply {
                    putExtra("artist_key", playable.key)
                    putExtra("artist_name", playable.name)
                    putExtra("playable_type", RelatedToArtistPresenter.DataType.ARTIST.ordinal)
                })
            }
            // Same action for the artist's playlists via DataType.PLAYLIST.
            4 -> (holder as HorizontalPlayableViewHolder<Playlist>).bind(R.string.artist_playlists, playable.playlists) {
                val context = holder.itemView.context
                context.startActivity(Intent(context, RelatedPlayableActivity::class.java).apply {
                    putExtra("artist_key", playable.key)
                    putExtra("artist_name", playable.name)
                    putExtra("playable_type", RelatedToArtistPresenter.DataType.PLAYLIST.ordinal)
                })
            }
        }
    }

    /**
     * The view type is the stored section code; a non-Int entry would throw ClassCastException.
     */
    override fun getItemViewType(position: Int) = adapter.list[position] as Int

    /**
     * Returns null when the intent or the "artist_key" parcel is missing; otherwise the parcel
     * converts to the model.
     */
    override fun extractPlayable(): Artist? = intent?.getParcelableExtra<ParcelArtist?>("artist_key")?.toModel()
}

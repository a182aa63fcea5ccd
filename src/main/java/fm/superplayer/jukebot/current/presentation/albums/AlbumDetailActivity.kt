/*
 * Shows one album's detail screen as a list: a "tracks" header, the album's tracks, then a
 * horizontal row of related albums. The shared base class supplies the adapter, recycler view and
 * current playable, and this class fills those hooks. The floating button and the play menu item
 * both call the presenter's onClickPlay. The album_should_play extra can start playback once, the
 * first time the album is bound. The deep-link builders create a back stack with MainActivity
 * below this screen, and start opens the screen with a shared-element transition from the album
 * art.
 */
package fm.superplayer.jukebot.current.presentation.albums

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedPlayableActivity
import fm.superplayer.jukebot.current.presentation.artists.related.RelatedToArtistPresenter
import fm.superplayer.jukebot.current.presentation.base.SeparatorViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelAlbum
import fm.superplayer.jukebot.current.presentation.playables.HorizontalPlayableViewHolder
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity
import fm.superplayer.jukebot.current.presentation.playables.SeeAllPlayableAdapterAdapter
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.view.DividerItemDecoration

import org.jetbrains.anko.onClick

class AlbumDetailActivity : PlayableDetailActivity<Album, AlbumDetailPresenter>() {

    override var presenter: AlbumDetailPresenter? = null
    override val layoutId = R.layout.activity_album_detail
    override val subtitleStringRes = R.string.album
    override val menuRes = R.menu.play
    /**
     * Looked up on first access, which happens in onCreate after super.onCreate has run.
     */
    private val playButton: FloatingActionButton by lazy { findViewById(R.id.activity_album_detail_fab_play) as FloatingActionButton }

    /**
     * Reads false when the extra is absent, so plain opens never auto-play.
     */
    private val shouldPlay by lazy { intent.getBooleanExtra("album_should_play", false) }
    /**
     * Guards autoplay so a later bind of the same activity instance does not start playback again.
     */
    private var didPlay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playButton.onClick {
            presenter?.onClickPlay()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_play -> {
                presenter?.onClickPlay()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Made invisible, keeping its layout space, before the default back handling runs.
        playButton.visibility = View.INVISIBLE
        super.onBackPressed()
    }

    override fun bind(playable: Album) {
        super.bind(playable)
        // Autoplay waits until an album has been bound, so onClickPlay acts on loaded data rather
        // than on the bare intent parcel.
        if (shouldPlay && !didPlay) {
            presenter?.onClickPlay()
            didPlay = true
        }
    }

    override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is SeparatorViewHolder -> bind(viewHolder, position)
            is TrackViewHolder -> bindTrack(viewHolder, position)
            is HorizontalPlayableViewHolder<*> -> bindMoreAlbums(viewHolder as HorizontalPlayableViewHolder<Album>, position)
        }
    }

    /**
     * Only position 0 maps to this holder, where populateList puts the tracks title string. The
     * cast throws if any other type sits there.
     */
    private fun bind(viewHolder: SeparatorViewHolder, position: Int) {
        (viewHolder as SeparatorViewHolder).button.visibility = View.GONE
        viewHolder.textView.text = adapter.list[position] as String
    }

    private fun bindTrack(viewHolder: TrackViewHolder, position: Int) {
        // getOrNull and the Track check leave the holder unbound for an out-of-range position or a
        // non-track entry instead of throwing.
        adapter.list.getOrNull(position) ?.let {
            when (it) {
                is Track -> {
                    viewHolder.bind(it)
                }
            }
        }
    }

    private fun bindMoreAlbums(viewHolder: HorizontalPlayableViewHolder<Album>, position: Int) {
        viewHolder.bind(
                R.string.more_artist_albums,
                (adapter.list[position] as MoreAlbums).list,
                onClick = {
                    playable.artist?.let {
                        val activity = viewHolder.activity
                        val intent = Intent(activity, RelatedPlayableActivity::class.java)
                        intent.putExtra("artist_key", it.key)
                        intent.putExtra("artist_name", it.name)
                        intent.putExtra("playable_type", RelatedToArtistPresenter.DataType.ALBUM.ordinal)
                        activity.startActivity(intent)
                    }
                }
        )
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // 0: track row, 2: section header, anything else: more albums row
        return when(viewType){
            0 -> TrackMenuViewHolder.newInstance(layoutInflater, parent, TrackOrigin.ALBUM_DETAIL)
            2 -> SeparatorViewHolder.newInstance(layoutInflater, parent)
            else -> HorizontalPlayableViewHolder<Album>(parent, playableAdapter = SeeAllPlayableAdapterAdapter(R.layout.item_album_wrapped))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: three tracks plus related albums gives [title, t1, t2, t3, MoreAlbums], so the
        // types are 2, 0, 0, 0, 1. With related albums only, the list is [MoreAlbums], and
        // position 0 fails the String test but is the last index, so it gets 1.
        return when{
            position == 0 && adapter.list[0] is String -> 2
            position == adapter.list.lastIndex && adapter.list[position] is MoreAlbums -> 1
            else -> 0
        }
    }

    override fun populateList() {
        // The order matters: getItemViewType only recognises the header at index 0 and MoreAlbums
        // at the last index.
        val list = arrayListOf<Any>()
        if (playable.tracks.orEmpty().isNotEmpty()) {
            list.add(getString(R.string.tracks))
            // The non-null assertion relies on the orEmpty check just above.
            list.addAll(playable.tracks!!)
            // A new decoration is added on every call that has tracks.
            addDivider()
        }
        if (playable.relatedAlbums.orEmpty().isNotEmpty()) {
            list.add(MoreAlbums(list = playable.relatedAlbums!!))
        }
        adapter.put(list)
    }

    private fun addDivider() {
        recyclerView.addItemDecoration(DividerItemDecoration(this@AlbumDetailActivity, 1, decorationCallback = object : DividerItemDecoration.DecorationCallback{
            // Draws only at the last row, and only when the list holds more than one item. For a
            // five-item list it draws at position 4.
            override fun shouldDraw(position: Int): Boolean = position == adapter.list.lastIndex && position != 0
        }))
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, isNew = firstStart)
    }

    override fun extractPlayable(): Album? {
        // Returns null when the intent or the album_key extra is missing.
        return intent?.getParcelableExtra<ParcelAlbum>("album_key")?.toModel()
    }

    override fun getPlaceholderLayoutResId(position: Int): Int = R.layout.item_placeholder_tracks

    /**
     * Handlers for the album/{key} and album/{key}/play links. Each one stacks MainActivity first
     * and the detail screen second, so back from the album lands on the main screen.
     */
    object DeepLinkAlbumDetailIntent {

        @JvmStatic
        @DeepLinkProvider("album/{key}")
        fun startDeepLink(context: Context, extras: Bundle): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            val intent = Intent(context, AlbumDetailActivity::class.java)
            // The link gives only a key, so the parcel's other fields are null.
            intent.putExtra("album_key", extras.getString("key").let { ParcelAlbum(it, null, null) })
            val parentIntent = Intent(context, MainActivity::class.java)
            addNextIntent(parentIntent)
            addNextIntent(intent)
        }

        @JvmStatic
        @DeepLinkProvider("album/{key}/play")
        fun startPlayDeepLink(context: Context, extras: Bundle): TaskStackBuilder = TaskStackBuilder.create(context).apply {
            val intent = Intent(context, AlbumDetailActivity::class.java)
            intent.putExtra("album_key", extras.getString("key").let { ParcelAlbum(key = it) })
            // This is the flag that bind reads to start playback once.
            intent.putExtra("album_should_play", true)
            val parentIntent = Intent(context, MainActivity::class.java)
            addNextIntent(parentIntent)
            addNextIntent(intent)
        }
    }

    companion object {
        fun start(activity: Activity, parcelAlbum: ParcelAlbum, artImageView: ImageView) {
            // The options are applied only on API 16 and above. Older versions start without the
            // shared-element transition.
            val options = PlayableDetailActivity.createSharedOptions(activity, artImageView)
            Intent(activity, AlbumDetailActivity::class.java).apply {
                putExtra("album_key", parcelAlbum)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.startActivity(this, options.toBundle())
                } else {
                    activity.startActivity(this)
                }
            }
        }
    }
}

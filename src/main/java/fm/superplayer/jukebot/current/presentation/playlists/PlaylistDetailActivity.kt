/*
 * Shows one playlist's detail screen: a header, an options row, a "Tracks" label and the track
 * rows in one list, plus play and mix buttons and a toolbar that shows titles only when the app
 * bar is fully collapsed. The playlist comes from a parcel extra or a deep link key; setupList
 * puts the header and playlist at positions 0 and 1, and populateList later adds the label and
 * tracks from position 2 on. It can autoplay a track that the intent asks for. A play tour and a
 * download tour are chained through tourFacade, with the shouldShowDownloadTour flag letting only
 * one path show the download tour per request.
 */
package fm.superplayer.jukebot.current.presentation.playlists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.base.SeparatorViewHolder
import fm.superplayer.jukebot.current.presentation.parcelables.ParcelPlaylist
import fm.superplayer.jukebot.current.presentation.playables.PlayableDetailActivity
import fm.superplayer.jukebot.current.presentation.playables.options.OptionsViewHolder
import fm.superplayer.jukebot.current.presentation.tour.TourFacade
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuViewHolder
import fm.superplayer.jukebot.current.presentation.tracks.TrackViewHolder
import fm.superplayer.jukebot.current.utils.extensions.isFromDeepLink
import fm.superplayer.jukebot.current.utils.extensions.setMarginEndCompat
import fm.superplayer.jukebot.current.utils.extensions.setTitles
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.jukebot.view.DividerItemDecoration

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk15.listeners.onClick

class PlaylistDetailActivity : PlayableDetailActivity<Playlist, PlaylistDetailPresenter>(), PlaylistDetailView {

    override val layoutId = R.layout.activity_playlist_detail

    override val subtitleStringRes = R.string.playlist

    override var menuRes = R.menu.play

    private val playButton by lazy { findViewById<FloatingActionButton>(R.id.fab) }

    private val mixButton by lazy { findViewById<FloatingActionButton>(R.id.mix_fab) }

    private val premiumTagTextView by lazy { findViewById<TextView>(R.id.premium_tag_view) }

    override var presenter: PlaylistDetailPresenter? = null

    var tourFacade: TourFacade? = null

    /**
     * Set when the play button is tapped; after that, collapseNowPlaying shows the download tour,
     * and showDownloadTourGuide skips it.
     */
    var dismissTourFromPlay: Boolean = false

    /**
     * Set by showDownloadTour and cleared with compareAndSet by whichever path shows the tour
     * first, so one request shows the tour at most once.
     */
    private val shouldShowDownloadTour = AtomicBoolean(false)

    /**
     * Kept so setupToolbar can remove the previous listener before adding a new one, and repeated
     * calls don't stack listeners.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    companion object {

        /**
         * Start playlist detail activity.
         *
         * @param activity the activity
         * @param parcelPlaylist the playlist to be showed
         * @param artImageView the art view shared with the transition
         */
        fun start(activity: Activity, parcelPlaylist: ParcelPlaylist, artImageView: ImageView) {
            // On API levels below JELLY_BEAN the options are built but unused, and the activity
            // opens without the shared art transition.
            val options = createSharedOptions(activity, artImageView)

            val intent = Intent(activity, PlaylistDetailActivity::class.java).also {
                it.putExtra("playlist_key", parcelPlaylist)
            }

            // The options bundle is what animates artImageView into the detail screen; without it
            // the screen opens with no shared element.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(intent, options.toBundle())
            } else {
                activity.startActivity(intent)
            }
        }

        fun start(activity: Activity, parcelPlaylist: ParcelPlaylist) {
            val intent = Intent(activity, PlaylistDetailActivity::class.java).also {
                it.putExtra("playlist_key", parcelPlaylist)
            }

            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupPremiumTag()
        setupPlayButtons()
        setupItemDecoration()
        registerNotificationEvents()
    }

    override fun collapseNowPlaying() {
        super.collapseNowPlaying()

        // Runs only after the play button was tapped; the 400 ms delay lets the collapse finish
        // before the tour looks up the options row.
        if (dismissTourFromPlay) {
            Handler().postDelayed({
                tourFacade?.let { tourFacade ->
                    presenter?.showPlayTourIfNeeded()
                    if (shouldShowDownloadTour.compareAndSet(true, false)) {
                        try {
                            // Position 1 is the options row that setupList placed after the
                            // header; if it is not laid out or is another holder type, nothing is
                            // shown.
                            recyclerView.findViewHolderForLayoutPosition(1)?.let { viewHolder ->
                                if (viewHolder is OptionsViewHolder) {
                                    tourFacade.showDownloadTour(viewHolder.downloadProgressIconView)
                                }
                            }
                        } catch (e : Exception) {
                            // A failure while showing the tour is logged and swallowed, so the
                            // screen keeps working.
                            FirebaseCrashlytics.getInstance().log("Fail on showing tour: $e")
                        }
                    }
                }
            }, 400)
        }
    }

    private fun setupPremiumTag() {
        // A null lockable counts as false and hides the tag.
        if (playable.lockable == true) {
            premiumTagTextView.visibility = View.VISIBLE
        } else {
            premiumTagTextView.visibility = View.GONE
        }
    }

    private fun setupPlayButtons() {
        playButton.onClick {
            // Only this button sets the flag; the toolbar play item calls onClickPlay directly and
            // leaves the tour flow alone.
            dismissTourFromPlay = true
            tourFacade?.dismiss()
            // The 600 ms wait gives the tour time to dismiss before playback starts and the
            // now-playing view changes.
            Handler().postDelayed({
                presenter?.onClickPlay()
            }, 600)

        }

        mixButton.onClick {
            presenter?.onClickMix()
        }
    }

    private fun setupItemDecoration() {
        // Dividers are drawn only between track rows, which start later when no placeholder is shown
        val dividerDecoration = DividerItemDecoration(this, 1,
                object : DividerItemDecoration.DecorationCallback {
                    override fun shouldDraw(position: Int): Boolean {
                        return if (adapter.usingPlaceholder) {
                            position >= 2 && position < adapter.list.lastIndex
                        } else {
                            position >= 3 && position < adapter.list.lastIndex
                        }
                    }
                })
        recyclerView.addItemDecoration(dividerDecoration)
    }

    private fun registerNotificationEvents() {
        if (intent.hasExtra("notification_event_key")) {
            // The serializable extra is reposted as-is on the default EventBus, so subscribers
            // receive the object the notification put in.
            EventBus.getDefault().post(intent.getSerializableExtra("notification_event_key"))
        }
    }

    override fun showMixOption() {
        // Swaps to the menu that also holds the mix item, which onOptionsItemSelected handles.
        menuRes = R.menu.playlist_play

        mixButton.visibility = View.VISIBLE

        val layoutParams = playButton.layoutParams

        if (layoutParams is ViewGroup.MarginLayoutParams) {
            setupMixButtonMargins(layoutParams)
        }

    }

    private fun setupMixButtonMargins(params: ViewGroup.MarginLayoutParams) {
        // Pushes the play button clear of the mix button: two horizontal margins plus one big
        // clickable size, e.g. 16 px margins and a 56 px size give 88 px.
        val marginStart = 2 * resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin) +
                resources.getDimensionPixelSize(R.dimen.clickable_big)
        params.setMarginEndCompat(marginStart)

        playButton.layoutParams = params
        // The new margin only takes effect after a layout pass.
        playButton.requestLayout()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_play -> {
                presenter?.onClickPlay()
                true
            }

            R.id.menu_mix -> {
                presenter?.onClickMix()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun assignAdapter() {
        adapter = PlaylistAdapter(this)
    }

    override fun setupList(audioQuality: AudioQuality) {
        super.setupList(audioQuality)

        playable.name?.let {
            val header = PlaylistHeader(playable.name!!, playable.description)
            // Skipped when the name is null, leaving the list without header and options rows;
            // populateList's set(1, …) relies on that slot.
            adapter.put(arrayListOf(header, playable))
        }
    }

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 0–3 map to header, options, separator and track-with-menu rows; any other type
            // falls back to a header holder.
            0 -> HeaderViewHolder.newInstance(layoutInflater, parent)
            1 -> OptionsViewHolder.newInstance(layoutInflater, parent, false)
            2 -> SeparatorViewHolder.newInstance(layoutInflater, parent)
            3 -> TrackMenuViewHolder.newInstance(layoutInflater,
                    parent, TrackOrigin.PLAYLIST_DETAIL)
            else -> HeaderViewHolder.newInstance(layoutInflater, parent)
        }
    }

    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder matching none of these branches is left unbound.
        when(holder) {
            is HeaderViewHolder -> holder.bind(position)
            is OptionsViewHolder -> holder.bind(position)
            is SeparatorViewHolder -> holder.bind(position)
            is TrackViewHolder -> holder.bind(position)
        }
    }

    private fun HeaderViewHolder.bind(position: Int) {
        (adapter.list.getOrNull(position) as? PlaylistHeader)?.let {
            // Each bind helper fetches the item with getOrNull and a safe cast, so an out-of-range
            // position or an item of another type binds nothing.
            bind(it)
        }
    }

    private fun OptionsViewHolder.bind(position: Int) {
        (adapter.list.getOrNull(position) as? Playlist)?.let {
            // Besides binding, this is one place where a pending download tour is shown, once the
            // options row is laid out.
            bind(it)
            tourFacade?.let {
                if (shouldShowDownloadTour.compareAndSet(true, false)) {
                    // Tapping download while the tour is up also dismisses the tour.
                    addDownloadClickAction {
                        it.dismiss()
                    }
                    it.showDownloadTour(downloadProgressIconView)
                }
            }
        }
    }

    private fun SeparatorViewHolder.bind(position: Int) {
        // The separator's button is always hidden here; only the label text is used.
        button.visibility = View.GONE
        (adapter.list.getOrNull(position) as? String)?.let {
            textView.text = it
        }
    }

    private fun TrackViewHolder.bind(position: Int) {
        (adapter.list.getOrNull(position) as? Track)?.let {
            bind(it)
        }
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun populateList() {
        // With no tracks, the list keeps only the header and options and no autoplay happens.
        if (playable.tracks?.isNotEmpty() == true) {
            // Replaces the playlist at position 1 so the options row rebinds with the loaded
            // tracks.
            adapter.set(1, playable)

            val trackList = arrayListOf<Any>()
            trackList.add(getString(R.string.tracks))
            trackList.addAll(playable.tracks!!)

            adapter.addAll(trackList)

            if (isToPlay()) {
                playable.tracks?.let { tracks ->
                    intent.extras!!.let {
                        // Example: track "2" plays tracks[2]; "7" with 5 tracks plays the first
                        // track; "abc" or no track plays the whole playlist through onClickPlay.
                        val trackIndex = getTrackIndexFromParameters(it)

                        trackIndex?.let {
                            val targetTrack = getTrackToPlay(tracks, it)
                            presenter?.playTrack(targetTrack)
                        } ?: presenter?.onClickPlay()
                    }
                }
            }
        }
    }

    private fun isToPlay(): Boolean {
        // True only when the extra is present and set to true; startAndPlay is what sets it.
        return intent.hasExtra("play") && intent.getBooleanExtra("play", false)
    }

    private fun getTrackIndexFromParameters(parameters: Bundle): Int? {
        // A "track" value that is not an integer gives null.
        return parameters.getString("track")?.toIntOrNull()
    }

    private fun getTrackToPlay(tracks: ArrayList<Track>, index: Int): Track {
        // An out-of-range index falls back to the first track; the caller ensures the list is
        // non-empty, so first() does not throw.
        return if (index < 0 || index >= tracks.size) {
            tracks.first()
        } else {
            tracks[index]
        }
    }

    override fun setupToolbar() {
        setToolbar(toolbar, true)
        toolbar.setTitles("", "")

        offsetChangedListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
            // Read once from the first callback and then cached, so later changes to the app bar
            // height are not picked up.
            var scrollRange = -1

            // Tracks whether titles are showing, so the clear step runs once when the bar leaves
            // the collapsed state, not on every scroll.
            var isShow = false

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                // The offset is negative while collapsing; e.g. with a range of 300, an offset of
                // -300 sums to 0 and counts as fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    toolbar.setTitles(getString(R.string.playlist), playable.name)
                    showMenu()
                    isShow = true
                } else if (isShow) {
                    toolbar.setTitles("", "")
                    hideMenu()
                    isShow = false
                }
            }
        }
        offsetChangedListener = onOffsetChangedListener
        appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
    }

    override fun extractPlayable(): Playlist? {
        if (intent.hasExtra("playlist_key")) {
            // A parcel extra takes precedence over deep link data when both are present.
            return (intent.getParcelableExtra("playlist_key") as ParcelPlaylist?)?.toModel()
        } else if (intent.isFromDeepLink()) {
            val playlist: Playlist?

            val bundle = intent.extras
            // The deep link path builds a playlist that holds only its key, read from the "key"
            // extra, and no other data.
            playlist = Playlist(key = bundle?.getString("key"))

            return playlist
        } else {
            return null
        }
    }

    /**
     * The deep link templates' {key} and {track} names match the "key" and "track" extras read in
     * extractPlayable and getTrackIndexFromParameters.
     */
    object DeepLinkPlaylistDetailIntent {

        @DeepLinkProvider("playlist/{key}")
        @JvmStatic
        fun start(context: Context): Intent =
                Intent(context, PlaylistDetailActivity::class.java)


        @DeepLinkProvider("playlist/{key}/play/",
                "playlist/{key}/play",
                "playlist/{key}/play/{track}")
        @JvmStatic
        fun startAndPlay(context: Context): Intent =
                Intent(context, PlaylistDetailActivity::class.java).apply {
                    putExtra("play", true)
                }
    }

    override fun showPlayTour() {
        tourFacade?.showPlayTour(playButton) {
            // When the play tour finishes, the download tour may follow if it was requested and
            // play was not tapped.
            showDownloadTourGuide()
        }
    }

    private fun showDownloadTourGuide() {
        // After play was tapped, collapseNowPlaying shows the download tour instead, so this path
        // stays out.
        if (!dismissTourFromPlay) {
            tourFacade?.let { tourFacade ->
                presenter?.showPlayTourIfNeeded()
                if (shouldShowDownloadTour.compareAndSet(true, false)) {
                    try {
                        recyclerView.findViewHolderForLayoutPosition(1)?.let { viewHolder ->
                            if (viewHolder is OptionsViewHolder) {
                                tourFacade.showDownloadTour(viewHolder.downloadProgressIconView)
                            }
                        }
                    } catch (e : Exception) {
                        FirebaseCrashlytics.getInstance().log("Fail on showing tour: $e")
                    }
                }
            }
        }
    }

    override fun showFirstPlayDialog(userId: Long): Boolean {
        return tourFacade?.let {
            // While a tour is showing, the first-play dialog is suppressed and false is returned;
            // with no tourFacade the base behavior applies.
            if (it.isShowing()) {
                false
            } else {
                super.showFirstPlayDialog(userId)
            }
        } ?: super.showFirstPlayDialog(userId)
    }

    override fun showDownloadTour() {
        // Only sets the flag; the tour appears later, when the options row binds, the play tour
        // finishes or now playing collapses.
        shouldShowDownloadTour.set(true)
    }

}

/*
 * Runs the expandable now-playing panel. It gets its collaborators injected on attach, binds views
 * in onCreateView and wires click and scroll handlers in onViewCreated. In onSubscribable it
 * subscribes to the player's state, playlist, track, buffer, limiter and promotion streams, and
 * each update is pushed into the top info bar, the player controls and the list adapters. User
 * actions go out as intents to PlayerService, some only after the feature validator allows them,
 * or as calls to the host's NowPlayingListener, which reports panel changes back through
 * onExpanded and onCollapsed. Playback progress is computed from the last PlayerState's timestamps
 * and refreshed by a one-second chronometer that runs only while playing and started.
 */
package fm.superplayer.jukebot.old.jukebot.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.ApiExcepiton
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.player.PlayerLimiter
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.current.infra.cache.PlayerLimiterCache
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.DeepLinkAction
import fm.superplayer.jukebot.current.utils.LinkHelper
import fm.superplayer.jukebot.current.utils.extensions.shuffle
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.openBrowser
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.account.fragment.BlockSessionFragment
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.core.fragment.SubscribedFragment
import fm.superplayer.jukebot.old.core.model.DownloadedPlaylist
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.activity.NowPlayingActivity
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.NowPlayingAdapter
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.PlainMixedPlaylistsAdapter
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.jukebot.model.PlayerState
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import fm.superplayer.jukebot.old.jukebot.utils.AnimUtils
import fm.superplayer.jukebot.old.jukebot.utils.ScreenInfo
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.MusicsView
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.NowPlayingPlayerView
import fm.superplayer.jukebot.old.jukebot.view.nowplaying.TopInfoView
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.min
import kotlin.math.roundToInt

import org.jetbrains.anko.act
import org.jetbrains.anko.ctx

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class NowPlayingFragment : SubscribedFragment() {

    /**
     * Created in onStart and disposed in onStop. It is handed to both adapters, so their
     * subscriptions end when this fragment stops.
     */
    private var compositeSubscription: CompositeSubscription? = null
    /**
     * Holds the one-second progress ticker. startChronometer sets it and stopChronometer clears
     * it, so null means no ticker is running.
     */
    private var chronometerSubscription: Subscription? = null

    /**
     * True only when the last PlayerState was playing and not loading. It flips only on
     * transitions in onPlayerStateChanged, which is also where the ticker starts and stops.
     */
    var isPlaying: Boolean = false
    private var isExpanded: Boolean = false
    private var isLoading: Boolean = false
    /**
     * Set by the playlists subscription when a new set of playlists should open the panel, and
     * cleared by onExpanded.
     */
    private var shouldExpandOnLoad: Boolean = false

    /**
     * Durations in milliseconds: the first for the top bar's background transition, the second for
     * the fade between content and track list.
     */
    private val TOP_INFO_ANIMATION_DURATION = 500
    private val MUSICS_VIEW_ANIMATION_DURATION = 200

    /**
     * Remembered so that updateTrackInfoPlayer() can reapply the last scroll position after the
     * panel expands.
     */
    private var lastScrollY: Int = 0
    private var isMusicsViewVisible = false

    /**
     * Timestamps from PlayerState, compared against System.currentTimeMillis() in updateProgress.
     * A missing value in the state becomes 0.
     */
    private var musicStartTime: Long = 0
    private var musicEndTime: Long = 0
    private var musicPauseTime: Long = 0

    /**
     * A two-layer white background for the top bar, built in setupTransitionDrawable. Using it
     * before onViewCreated throws, because it is lateinit.
     */
    private lateinit var topInfoBackground: TransitionDrawable
    @Inject
    lateinit var musicsAdapter: MusicListAdapter
    @Inject
    lateinit var playlistsAdapter: PlainMixedPlaylistsAdapter
    @Inject
    lateinit var contentAdapter: NowPlayingAdapter
    @Inject
    lateinit var subscriptionNavigator: SubscriptionNavigator
    @Inject
    lateinit var conversionNavigator: ConversionNavigator
    @Inject
    lateinit var preferencesCache: PreferencesCache
    @Inject
    lateinit var playerLimiterCache: PlayerLimiterCache
    @Inject
    lateinit var playerStateProvider: PlayerStateProvider
    @Inject
    lateinit var downloadedPlaylistRepository: DownloadedPlaylistRepository
    @Inject
    lateinit var playerLimiter: PlayerLimiter
    @Inject
    lateinit var playerPromotionListener: PlayerPromotionListener
    @Inject
    lateinit var promotionEnrollNavigator: PromotionEnrollNavigator
    @Inject
    lateinit var featureValidator: FeatureValidatorUseCase
    @Inject
    lateinit var screenInfo: ScreenInfo
    @Inject
    lateinit var communicationRole: CommunicationRole
    @Inject
    lateinit var accountCache: SingleCache<Account>

    @BindView(R.id.now_playing_background)
    lateinit var background: SimpleDraweeView
    @BindView(R.id.now_playing_click_background)
    lateinit var clickableBackground: View
    @BindView(R.id.now_playing_recycler_view)
    lateinit var contentRecyclerView: RecyclerView
    @BindView(R.id.player_view)
    lateinit var playerView: NowPlayingPlayerView
    @BindView(R.id.top_info_view)
    lateinit var topInfoView: TopInfoView
    @BindView(R.id.spotConversionText)
    lateinit var spotConversionText: TextView
    @BindView(R.id.now_playing_scrollview)
    lateinit var scrollView: NestedScrollView
    @BindView(R.id.musics_view)
    lateinit var musicsView: MusicsView
    @BindView(R.id.playlist_name)
    lateinit var playlistName: TextView
    @BindView(R.id.playlist_name_layout)
    lateinit var playlistNameLayout: View
    @BindView(R.id.scrima)
    lateinit var scrim: View
    @BindView(R.id.now_playing_infos_container)
    lateinit var nowPlayingContent: View

    /**
     * The host context, cast in onAttachContext. Expanding, collapsing and hiding the panel are
     * delegated to it.
     */
    lateinit var listener: NowPlayingListener


    /**
     * Implemented by the host. The fragment only asks for panel changes; its own isExpanded flag
     * changes only when onExpanded or onCollapsed is called.
     */
    interface NowPlayingListener {
        fun collapseNowPlaying()
        fun expandNowPlaying()
        fun hideNowPlaying()
        /**
         * Receives the lambda that sends the BACK intent, so the host decides whether and when it
         * runs.
         */
        fun onBackTrackClicked(action: () -> Unit)
    }

    /**
     * Shows any notices still pending as flags in PlayerLimiter and PlayerPromotionListener. Each
     * show method clears its own flag, so a notice appears only once.
     */
    override fun onResume() {
        super.onResume()
        verifyLimiterRule()
        verifyPromotions()
    }

    private fun verifyPromotions() {
        playerPromotionListener.promotionEnroll?.let { showPromotionLuckyNumbers(it) }
        playerPromotionListener.promotionEnrollError?.let { showEnrollmentError(it) }
    }

    private fun showPromotionLuckyNumbers(enroll: PromotionEnroll) {
        promotionEnrollNavigator.navigate(enroll)
        playerPromotionListener.promotionEnroll = null
    }

    private fun verifyLimiterRule() {
        // The three checks are independent, so more than one notice can be shown in a single call.
        if (playerLimiter.shouldShowSpotPause) {
            showLimiterPausedSpot()
        }
        if (playerLimiter.shouldShowOfflinePause) {
            showLimiterPausedOffline()
        }
        if (playerLimiter.shouldShowFirstSkip) {
            showLimiterSkippedTrack()
        }
    }

    private fun updateTrackInfoAlbum(show: Boolean) {
        if (show) {
            topInfoView.showAlbum()
        } else {
            topInfoView.hideAlbum()
        }
    }

    private fun updateTrackInfoPlayer(show: Boolean) {
        if (show) {
            topInfoView.showPlayer()
        } else {
            topInfoView.hidePlayer()
        }
    }

    /**
     * The top bar shows its player controls once the scroll passes the bottom of playerView. For
     * example, with playerView.bottom at 600, scrollY 650 shows them and scrollY 300 hides them.
     */
    private fun updateTrackInfoPlayer(scrollY: Int) {
        lastScrollY = scrollY
        updateTrackInfoPlayer(scrollY >= playerView.bottom)
    }

    private fun updateTrackInfoPlayer() {
        updateTrackInfoPlayer(lastScrollY)
    }

    private fun setupRecyclerView(view: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        // Nested scrolling is off so the enclosing NestedScrollView handles the scrolling and
        // reports it to setupScrollCallback.
        view.isNestedScrollingEnabled = false
        view.layoutManager = LinearLayoutManager(act)
        view.adapter = adapter
    }

    private fun setupScrollCallback() {
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (isMusicsViewVisible) return@OnScrollChangeListener
            updateTrackInfoPlayer(scrollY)
        })
    }

    private fun setupPlaylistNameLayout() {
        // The name block is placed at 45% of the screen height. The scrim height is the screen
        // height minus playlistName's current top plus 10%. For example, with a height of 2000 and
        // a top of 100: margin 900, extra 200, scrim 2100.
        val height = screenInfo.screenDimension.height
        val params = playlistNameLayout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = (height * 0.45).toInt()
        val playlistTextHeight = playlistName.top
        val extraHeight = (0.10f * height).roundToInt()
        scrim.layoutParams.height = height - playlistTextHeight + extraHeight
    }

    /**
     * A solid white drawable whose alpha runs from 0 (clear) to 255 (opaque).
     */
    private fun getWhiteDrawable(alpha: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.argb(alpha, 255, 255, 255))
        return drawable
    }

    private fun setupTransitionDrawable() {
        // Layer 0 has alpha 221 (slightly see-through) and layer 1 has alpha 255 (opaque).
        topInfoBackground = TransitionDrawable(arrayOf<Drawable>(getWhiteDrawable(229 - 8), getWhiteDrawable(229 + 26)))
        // A zero-length transition jumps straight to the opaque layer, so the bar starts opaque.
        // setTopInfoTranslucid reverses to layer 0.
        topInfoBackground.startTransition(0)
        AndroidAPIUtils.setBackground(topInfoView, topInfoBackground)
    }

    /**
     * Links that fail LinkHelper's check are ignored. Of the deep links, only those with the PLANS
     * action do anything, opening the subscription screen. Any other valid link opens in the
     * browser.
     */
    internal fun openLink(url: String) {
        if (LinkHelper.isLinkValid(url)) {
            if (LinkHelper.isDeepLink(url)) {
                val deepLink = LinkHelper.createDeepLink(url)
                if (deepLink?.action == DeepLinkAction.PLANS) {
                    subscriptionNavigator.startSubscriptionActivity()
                }
            } else {
                ctx.openBrowser(url)
            }
        }
    }

    /**
     * Only asks the host to act. The isExpanded flag itself changes later, in onExpanded or
     * onCollapsed.
     */
    fun toggleNowPlaying() {
        if (isExpanded) {
            listener.collapseNowPlaying()
        } else {
            listener.expandNowPlaying()
        }
    }

    private fun setupTopInfoClicks() {
        // Tapping the text toggles the panel, while the back control always collapses it.
        topInfoView.setOnLinkClickListener { openLink(it) }
        topInfoView.setOnTextClickListener { toggleNowPlaying() }
        topInfoView.setOnBackClickListener { listener.collapseNowPlaying() }
        topInfoView.setOnTracksClickListener { toggleMusicsView() }
    }

    private fun onPlayPauseClick() {
        // Every player command is an Intent to PlayerService whose action string names the
        // command; the service is started with it each time.
        val intent = Intent(act, PlayerService::class.java)
        intent.action = "fm.superplayer.jukebot.old.jukebot.player.PLAY_PAUSE"
        act.startService(intent)
    }

    private fun onBackClick() {
        // The BACK intent is wrapped in a lambda and sent only if the host runs it.
        listener.onBackTrackClicked {
            val intent2 = Intent(act, PlayerService::class.java)
            intent2.action = "fm.superplayer.jukebot.old.jukebot.player.BACK"
            act.startService(intent2)
        }
    }

    private fun onNextClick() {
        // Skipping is checked by the validator first. On success the SKIP intent is sent. A
        // FeatureNotAvailableException opens the conversion flow, and any other error is dropped.
        featureValidator.canSkipTrack().saveMainThread().subscribe({
            val intent = Intent(act, PlayerService::class.java)
            intent.action = "fm.superplayer.jukebot.old.jukebot.player.SKIP"
            act.startService(intent)
        }, {
            if (it is FeatureNotAvailableException) {
                conversionNavigator.blockFeature(it)
            }
        })
    }

    private fun onLoveClick() {
        // Love and hate share the LOVE_HATE_TRACK check and the same blocked-feature path through
        // onLoveHateDisabled.
        featureValidator.isEnabled(PremiumFeature.LOVE_HATE_TRACK).saveMainThread().subscribe({
            val intent = Intent(act, PlayerService::class.java)
            intent.action = "fm.superplayer.jukebot.old.jukebot.player.LOVE"
            act.startService(intent)
        }, {
            if (it is FeatureNotAvailableException) {
                onLoveHateDisabled(it)
            }
        })

    }

    /**
     * Sent without validation. It is reached only through the listener that setLoveButton installs
     * when the track is already loved.
     */
    private fun onUndoLoveClick() {
        val intent = Intent(act, PlayerService::class.java)
        intent.action = "fm.superplayer.jukebot.old.jukebot.player.UNDO_LOVE"
        act.startService(intent)
    }

    private fun onHateClick() {
        featureValidator.isEnabled(PremiumFeature.LOVE_HATE_TRACK).saveMainThread().subscribe({
            val intent = Intent(act, PlayerService::class.java)
            intent.action = "fm.superplayer.jukebot.old.jukebot.player.HATE"
            act.startService(intent)
        }, {
            if (it is FeatureNotAvailableException) {
                onLoveHateDisabled(it)
            }
        })

    }

    private fun onUndoHateClick() {
        val intent = Intent(act, PlayerService::class.java)
        intent.action = "fm.superplayer.jukebot.old.jukebot.player.UNDO_HATE"
        act.startService(intent)
    }

    private fun onLoveHateDisabled(e: FeatureNotAvailableException) {
        conversionNavigator.blockFeature(e)
    }

    /**
     * These are the initial listeners. setLoveButton and setHateButton replace the love and hate
     * listeners on every PlayerState. The top bar gets only play/pause and next.
     */
    private fun setupPlayerClick() {
        topInfoView.setOnPlayPauseClickListener { onPlayPauseClick() }
        topInfoView.setOnNextClickListener { onNextClick() }
        playerView.setOnPlayPauseClickListener { onPlayPauseClick() }
        playerView.setOnNextClickListener ({ onNextClick() })
        playerView.setOnBackClickListener ({ onBackClick() })
        playerView.setOnLoveClickListener ({ onLoveClick() })
        playerView.setOnHateClickListener ({ onHateClick() })
    }

    internal fun showOfflinePopup() {
        // One callback sends PAUSE and hides the panel; the other turns offline mode off in
        // preferencesCache.
        val confirmationDialog = ConfirmationDialog(act, {
            val intent = Intent(act, PlayerService::class.java)
            intent.action = "fm.superplayer.jukebot.old.jukebot.player.PAUSE"
            act.startService(intent)
            listener.hideNowPlaying()
        }, {
            preferencesCache.offlineModeEnabled = false
        },
                getString(R.string.offline_playing_music_title),
                getString(R.string.offline_playing_music_description),
                getString(R.string.offline_playing_music_continue),
                getString(R.string.offline_playing_music_cancel))
        confirmationDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.fragment_now_playing, container, false)
        ButterKnife.bind(this, inflate)
        return inflate
    }

    private fun setupMusicsView() {
        musicsView.setPlaylistsAdapter(playlistsAdapter)
        musicsAdapter.setIsNowPlaying(true)
        musicsView.setMusicsAdapter(musicsAdapter)
    }

    /**
     * Runs after onCreateView has bound the views. setupTransitionDrawable must run before any
     * expand, collapse or musics toggle, because those use the lateinit topInfoBackground.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlaylistNameLayout()
        setupTransitionDrawable()
        setupScrollCallback()
        setupRecyclerView(contentRecyclerView, contentAdapter)
        setupTopInfoClicks()
        setupPlayerClick()
        setupMusicsView()
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        // Injection happens at attach time, so the injected fields are ready for onViewCreated,
        // onStart, onResume and onSubscribable.
        FragmentComponent.init(this).inject(this)
        // The host context must implement NowPlayingListener; otherwise attaching fails with a
        // message naming the context.
        try {
            listener = context as NowPlayingListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement NowPlayingListener")
        }
    }

    /**
     * An explicit progress value wins. Otherwise progress is the time elapsed since
     * musicStartTime. The duration comes from musicEndTime, or from start plus skipInterval while
     * the limiter is limiting. For example, start 10000 and now 40000 gives 30000; end 190000
     * gives a duration of 180000, or 60000 if skipInterval is 60000.
     */
    private fun updateProgress(progress: Long? = null) {
        // While not playing, the clock stops at the pause time, so repeated ticks show the same
        // progress.
        val currentTime = if (isPlaying) System.currentTimeMillis() else musicPauseTime
        val progression = currentTime - musicStartTime
        // This local value shadows the field, so the limiter's cap changes only the displayed
        // duration, not the stored end time.
        val musicEndTime = if (playerLimiter.isLimiting) {
            musicStartTime + playerLimiter.skipInterval()
        } else {
            this.musicEndTime
        }
        val musicDuration = musicEndTime - musicStartTime
        val mProgress = progress ?: progression
        topInfoView.setTrackProgress(mProgress, musicDuration)
        playerView.setTrackProgress(mProgress, musicDuration)
    }

    private fun updatePlayingState() {
        topInfoView.setPlaying(isPlaying)
        playerView.setPlaying(isPlaying)
    }

    private fun startChronometer() {
        // interval ticks off the main thread. onBackpressureDrop discards ticks the main thread
        // cannot keep up with, and observeOn moves each update onto the main thread before views
        // are touched.
        chronometerSubscription = rx.Observable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { updateProgress() }
    }

    private fun stopChronometer() {
        chronometerSubscription?.let {
            it.unsubscribe()
            chronometerSubscription = null
        }
    }

    /**
     * Applied to every PlayerState. Missing timestamps are reset to 0 rather than keeping the
     * previous track's values.
     */
    private fun onPlayerStateChanged(state: PlayerState) {
        musicStartTime = state.startTime ?: 0
        musicPauseTime = state.pauseTime ?: 0
        musicEndTime = state.endTime ?: 0
        isLoading = state.isLoading

        topInfoView.setLoading(isLoading)
        playerView.setLoading(isLoading)
        state.currentTrack?.let {
            // The button setup depends on whether the current track is a spot. With no current
            // track, the buttons keep their last setup.
            playerView.setupButtons(it.isSpot)
        }
        // A loading state counts as not playing. Only changes of isPlaying restart or stop the
        // ticker, so repeated identical states do not create extra tickers.
        if (!isLoading && state.isPlaying) {
            if (!isPlaying) {
                isPlaying = true
                updatePlayingState()
                startChronometer()
            }
        } else {
            if (isPlaying) {
                isPlaying = false
                updatePlayingState()
                stopChronometer()
            }
        }

        onLoveHateStateUpdate(state)
        // Passes the state's musicProgress; when it is null, updateProgress computes the progress
        // from the timestamps just stored.
        updateProgress(state.musicProgress)
    }

    private fun onLoveHateStateUpdate(state: PlayerState) {
        setLoveButton(state)
        setHateButton(state)
    }

    /**
     * Once a track is hated, the listener is swapped so the next tap sends UNDO_HATE. The second
     * argument is true only when the track is not loved.
     */
    private fun setHateButton(state: PlayerState) {
        if (state.isHated) {
            playerView.setOnHateClickListener { onUndoHateClick() }
        } else {
            playerView.setOnHateClickListener { onHateClick() }
        }
        playerView.setHateButton(state.isHated, !state.isLoved)
    }

    /**
     * Mirrors setHateButton: a loved track's next tap sends UNDO_LOVE, and the second argument is
     * true only when the track is not hated.
     */
    private fun setLoveButton(state: PlayerState) {
        if (state.isLoved) {
            playerView.setOnLoveClickListener { onUndoLoveClick() }
        } else {
            playerView.setOnLoveClickListener { onLoveClick() }
        }
        playerView.setLoveButton(state.isLoved, !state.isHated)
    }

    /**
     * The flag is cleared before navigating, so onResume will not show this notice again. The
     * block is reported as needing SUPERPREMIUM for NO_SPOT.
     */
    private fun showLimiterPausedSpot() {
        playerLimiter.shouldShowSpotPause = false
        val exception = FeatureNotAvailableException(PlanType.SUPERPREMIUM, PremiumFeature.NO_SPOT)
        conversionNavigator.blockFeature(exception)
    }

    private fun showLimiterPausedOffline() {
        playerLimiter.shouldShowOfflinePause = false
    }

    // errors are ignored
    private val skippedTrackErrorHandler: (Throwable) -> Unit
        get() {
            return {
            }
        }

    /**
     * Clears its flag, reads the cached account and builds the exception from the account's
     * current plan, falling back to FREE when the account or plan is null. It also records
     * hasAlreadySkipped in playerLimiterCache before showing the block.
     */
    private fun showLimiterSkippedTrack() {
        playerLimiter.shouldShowFirstSkip = false
        val sub = accountCache.get()
                .saveMainThread()
                .subscribe({
                    val plan = PlanType.FREE
                    val currentPlan = it?.currentPlan ?: plan
                    val exception = FeatureNotAvailableException(currentPlan, PremiumFeature.PLAY_TIME)
                    playerLimiterCache.hasAlreadySkipped = true
                    conversionNavigator.blockFeature(exception)
                }, skippedTrackErrorHandler)
        addSubscription(sub)
    }

    /**
     * Each stream's subscription is registered through addSubscription, and each handler moves
     * onto the main thread before touching views or adapters.
     */
    override fun onSubscribable() {
        super.onSubscribable()

        val spotRecognizedSub = playerLimiter.playerPausedBySpotObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.showLimiterPausedSpot() },
                        spotPausedErrorHandler)
        addSubscription(spotRecognizedSub)


        val offlineModeSub = playerLimiter.playerPausedByOfflineObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.showLimiterPausedOffline() },
                        offlinePausedErrorHandler)
        addSubscription(offlineModeSub)


        val firstSkipSub = playerLimiter.playerSkippedFirstTrackObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.showLimiterSkippedTrack() },
                        firstSkipErrorHandler)
        addSubscription(firstSkipSub)


        val promotionEndSub = playerPromotionListener.playerDidReachPromotionEnd()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The promotion enroll flow opens for each enroll emitted, and
                    // showPromotionLuckyNumbers clears the pending value.
                    showPromotionLuckyNumbers(it!!)
                }, {
                    Toast.makeText(ctx, R.string.promotion_enroll_error_message, Toast.LENGTH_SHORT).show()
                })
        addSubscription(promotionEndSub)

        val promotionErrorSub = playerPromotionListener.playerEnrollmentError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showEnrollmentError(it)
                }, {
                    showEnrollmentError(it)
                })
        addSubscription(promotionErrorSub)

        val blockSub = playerStateProvider.getBlockActionObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { block ->
                    if (act is AppCompatActivity && (fragmentManager!!.findFragmentByTag("BLOCK_FRAGMENT") == null)) {
                        val act = act as AppCompatActivity
                        BlockSessionFragment.newInstance(block).show(act.supportFragmentManager, "BLOCK_FRAGMENT")
                    }
                }
        addSubscription(blockSub)

        val playlistsSub = playerStateProvider.getPlaylistsObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playlistsAdapter.setData(it)
                    contentAdapter.setData(it)

                    // When a single playlist arrives while loading, its name becomes the loading
                    // message in both the top bar and the player.
                    if (it.size == 1 && isLoading) {
                        topInfoView.setLoading(true)
                        playerView.setLoading(true)
                        topInfoView.setLoadingMessage(it[0].name)
                    }


                    // The panel expands while loading, or when the playlist count changes from a
                    // known non-zero count, or when the first key differs from the remembered one.
                    // For example, 2 then 3 playlists expands; a first list with no remembered key
                    // does not; the same count with first key changing from b to a expands.
                    shouldExpandOnLoad = if (isLoading || (playlistCount != 0 && it.size != playlistCount)) {
                        true
                    } else {
                        if (it.isEmpty() || lastPlaylistKey == null || it[0].key == lastPlaylistKey) {
                            false
                        } else {
                            true
                        }
                    }
                    if (shouldExpandOnLoad) {
                        listener.expandNowPlaying()
                    }


                    // Stored in the companion object, so these values persist across fragment
                    // instances in the process.
                    playlistCount = it.size
                    lastPlaylistKey = if (it.isEmpty()) null else it[0].key
                }
        addSubscription(playlistsSub)

        val tracksSub = playerStateProvider.getTracksObserver()
                .map { tracks ->
                    val tracksWithoutSpots = ArrayList<Track>()
                    for (track in tracks) {
                        if (!track.isSpot) {
                            tracksWithoutSpots.add(track)
                        }
                    }
                    if (preferencesCache.offlineModeEnabled) {
                        tracksWithoutSpots.shuffle()
                    }
                    tracksWithoutSpots
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The second argument is min(20, size / 3). For example, 30 tracks give 10, 90
                    // give 20 and 2 give 0.
                    musicsAdapter.setData(it, min(20, it.size / 3))
                }
        addSubscription(tracksSub)

        val playerStateSub = playerStateProvider.getPlayerStateObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { playerState -> onPlayerStateChanged(playerState) }
        addSubscription(playerStateSub)


        val bufferSub = playerStateProvider.getBufferObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    topInfoView.setBufferPercentage(it)
                    playerView.setBufferPercentage(it)
                }
        addSubscription(bufferSub)

        val trackSub = playerStateProvider.getCurrentTrackObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(TrackChangeHandler(this))
                .subscribe(currentTrackHandler())
        addSubscription(trackSub)

        val playlistSub = playerStateProvider.getCurrentPlaylistObserver()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    playlistName.text = it?.name
                    musicsAdapter.setPlaylist(it)
                    contentAdapter.setSelectedPlaylist(it)
                }
        addSubscription(playlistSub)

        // Emits the offline flag read once, when this line runs, as a single value.
        val offlineSub = Observable.just(preferencesCache.offlineModeEnabled)
                .distinctUntilChanged()
        // zip pairs the offline flag with the first download result only. Since the flag stream
        // has one item, at most one pair is emitted per subscription.
        val tracksDownloadedSub = Observable.zip(offlineSub, playerStateProvider.getCurrentPlaylistObserver()
                .flatMap { p ->
                    downloadedPlaylistRepository.get()
                            .flatMap(hasDownloadedTracksFunc(p!!))
                }, zipSelector)
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe(zipResultHandler())
        addSubscription(tracksDownloadedSub)
    }

    /**
     * Takes the first downloaded entry with the same playlist key. It is true only when the count
     * of downloaded tracks equals the entry's track count; for example, 12 of 12 is true and 10 of
     * 12 is false. A missing entry or a null track list gives false.
     */
    private fun hasDownloadedTracksFunc(p: GenericPlaylist) = { downloadedPlaylists: List<DownloadedPlaylist>? ->
        val playlistDownloaded = downloadedPlaylists.orEmpty().filter { p.key == it.playlist?.key }
                .getOrNull(0)
        Observable.just(playlistDownloaded?.let {
            it.downloadedTracks.size == playlistDownloaded.tracks?.size
        }
                ?: false)
    }

    /**
     * The offline popup is shown only when offline mode is on and the current playlist is not
     * fully downloaded.
     */
    private fun zipResultHandler() = { result: Pair<Boolean, Boolean> ->
        val offlineMode = result.first
        val tracksDownloaded = result.second
        if (offlineMode && !tracksDownloaded) {
            showOfflinePopup()
        }
        Unit
    }

    private val zipSelector = { offline: Boolean, hasAllDownloads: Boolean -> Pair(offline, hasAllDownloads) }

    // errors are ignored
    private val firstSkipErrorHandler: (Throwable) -> Unit
        get() {
            return {
            }
        }

    /**
     * An ApiExcepiton's own message is shown as is, while any other error shows the generic text.
     * The pending error is then cleared so onResume does not show it again.
     */
    private fun showEnrollmentError(e: Throwable) {
        if (e is ApiExcepiton) {
            Toast.makeText(ctx, e.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ctx, R.string.promotion_enroll_error_message, Toast.LENGTH_SHORT).show()
        }
        playerPromotionListener.promotionEnrollError = null
    }

    // errors are ignored
    private val offlinePausedErrorHandler: (Throwable) -> Unit
        get() {
            return {
            }
        }

    // errors are ignored
    private val spotPausedErrorHandler: (Throwable) -> Unit
        get() {
            return {
            }
        }

    /**
     * A spot track collapses the panel, hides the artwork and shows the conversion text over a
     * clickable layer that leads to subscription. A normal track restores the artwork only if that
     * layer is currently visible.
     */
    private fun currentTrackHandler() = { track: Track? ->
        if (track?.let { it.isSpot } == true) {
            listener.collapseNowPlaying()
            spotConversionText.visibility = View.VISIBLE
            background.visibility = View.INVISIBLE
            clickableBackground.visibility = View.VISIBLE
            clickableBackground.background = null
            clickableBackground.setOnClickListener {
                onSpotClicked()
            }
        } else if (clickableBackground.visibility == View.VISIBLE) {
            spotConversionText.visibility = View.GONE
            background.visibility = View.VISIBLE
            clickableBackground.visibility = View.GONE
        }
        Unit
    }

    /**
     * Does nothing unless the hosting activity is a NowPlayingActivity.
     */
    internal fun onSpotClicked() {
        if (activity is NowPlayingActivity) {
            subscriptionNavigator.startSubscriptionActivity()
        }
    }

    /**
     * A fresh CompositeSubscription is made on each start, because onStop disposes the old one.
     * The ticker resumes if playback was already running.
     */
    override fun onStart() {
        super.onStart()
        compositeSubscription = CompositeSubscription()
        contentAdapter.onSubscribable(compositeSubscription!!)
        musicsAdapter.onSubscribable(compositeSubscription!!)
        if (isPlaying) {
            startChronometer()
        }
    }

    /**
     * Subscriptions and the ticker are stopped before super.onStop, so no update reaches the views
     * after this point.
     */
    override fun onStop() {
        compositeSubscription?.unsubscribe()
        compositeSubscription = null
        stopChronometer()
        super.onStop()
    }

    /**
     * reverseTransition returns to the alpha-221 layer, and startTransition goes to the opaque
     * alpha-255 layer.
     */
    private fun setTopInfoTranslucid() {
        topInfoBackground.reverseTransition(TOP_INFO_ANIMATION_DURATION)
    }

    private fun setTopInfoOpaque() {
        topInfoBackground.startTransition(TOP_INFO_ANIMATION_DURATION)
    }


    /**
     * Repeated calls do nothing. Expanding hides the album in the top bar and shows the player
     * controls according to the last scroll position.
     */
    fun onExpanded() {
        if (isExpanded) {
            return
        }
        isExpanded = true
        shouldExpandOnLoad = false
        view?.let {
            it.requestLayout()
        }
        setTopInfoTranslucid()
        updateTrackInfoPlayer()
        updateTrackInfoAlbum(false)
    }

    /**
     * Cross-fades between the main content and the track list. With updateTopInfo false, the bar's
     * background is left as is.
     */
    fun toggleMusicsView(updateTopInfo: Boolean) {

        if (isMusicsViewVisible) {
            AnimUtils.setFadeOutFadeInAnimation(musicsView, nowPlayingContent, true, MUSICS_VIEW_ANIMATION_DURATION)

            if (updateTopInfo) {
                setTopInfoTranslucid()
            }
        } else {
            AnimUtils.setFadeOutFadeInAnimation(nowPlayingContent, musicsView, true, MUSICS_VIEW_ANIMATION_DURATION)

            if (updateTopInfo) {
                setTopInfoOpaque()
            }
        }

        // The flag flips right after the fade starts, so scroll handling and the tracks button
        // follow the new state at once.
        isMusicsViewVisible = !isMusicsViewVisible

        topInfoView.setTracksButtonSelected(isMusicsViewVisible)
    }

    private fun toggleMusicsView() {
        toggleMusicsView(true)
    }

    /**
     * Acts only if expanded. It shows the player and album in the top bar, then either closes the
     * track list without touching the background or makes the bar opaque.
     */
    fun onCollapsed() {
        if (isExpanded) {
            isExpanded = false
            updateTrackInfoPlayer(true)
            updateTrackInfoAlbum(true)

            if (isMusicsViewVisible) {
                toggleMusicsView(false)
            } else {
                setTopInfoOpaque()
            }
        }
    }

    /**
     * Back closes the track list first, and collapses the panel only when the list is already
     * closed.
     */
    fun onBackPressed() {
        if (isMusicsViewVisible) {
            toggleMusicsView()
        } else {
            listener.collapseNowPlaying()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Shared by every instance of this fragment, so the playlist comparison in onSubscribable uses
     * values left by earlier instances.
     */
    companion object {
        private var playlistCount: Int = 0
        private var lastPlaylistKey: String? = null
    }
}

/*
 * Base activity that hosts a now-playing bottom sheet over the main content, showing or hiding it
 * according to shouldShowPlayerFragments() and pushing the main components up by the toolbar
 * height while it is shown. onCreate injects dependencies, inflates the subclass layout and binds
 * the sheet fragment and its BottomSheetBehavior, so anything touching nowPlayingBehavior or
 * nowPlayingFragment needs onCreate to have run first. A service connection, onPostResume and
 * EventBus events received between onStart and onStop all refresh the sheet's visibility. Rx
 * subscriptions made in onSubscribable show love/hate snackbars whose undo actions are sent to
 * PlayerService, and premium checks route FeatureNotAvailableException to conversionNavigator.
 */
package fm.superplayer.jukebot.old.jukebot.activity

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.cache.TrialCache
import fm.superplayer.jukebot.current.infra.cache.KotTrialCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.LoveTrackToastEvent
import fm.superplayer.jukebot.current.presentation.first24Hours.First24Hours
import fm.superplayer.jukebot.current.presentation.widgets.TopSnackDialog
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.isFirstInstall
import fm.superplayer.jukebot.current.utils.extensions.getDaysFromToday
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistFragment
import fm.superplayer.jukebot.old.communication.rating.RatingPlaylistManager
import fm.superplayer.jukebot.old.communication.rating.event.RatePlaylistEvent
import fm.superplayer.jukebot.old.communication.snackbar.SnackbarUtils
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.jukebot.event.player.BlockSkipEvent
import fm.superplayer.jukebot.old.jukebot.event.player.PlayMusicEvent
import fm.superplayer.jukebot.old.jukebot.event.player.PlayPlaylistEvent
import fm.superplayer.jukebot.old.jukebot.event.player.PlaylistLoadedEvent
import fm.superplayer.jukebot.old.jukebot.event.player.PlaylistLoadingFailedEvent
import fm.superplayer.jukebot.old.jukebot.event.player.TracksUpdatedEvent
import fm.superplayer.jukebot.old.jukebot.fragment.NowPlayingFragment
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.jukebot.old.subscription.activity.BaseSubscriptionActivity
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.act

/**
 * Subclasses supply layoutId, which must contain the main_toolbar, now_playing_fragment and
 * main_components views, and mainComponents, whose views are shifted when the sheet appears.
 */
abstract class NowPlayingActivity : BaseSubscriptionActivity(),
    NowPlayingFragment.NowPlayingListener {

    @Inject lateinit var communicationRole: CommunicationRole
    @Inject lateinit var playerStateProvider: PlayerStateProvider
    @Inject lateinit var conversionNavigator: ConversionNavigator
    @Inject lateinit var featureValidator: FeatureValidatorUseCase
    @Inject lateinit var ratingPlaylistManager: RatingPlaylistManager
    @Inject lateinit var first24Hours: First24Hours
    @Inject lateinit var first24HourCache: First24HourCache
    @Inject lateinit var accountCache: SingleCache<Account>
    @Inject lateinit var trialCache: TrialCache

    lateinit var nowPlayingFragment: NowPlayingFragment
    lateinit var nowPlayingBehavior: BottomSheetBehavior<View>

    /**
     * True only while the toolbar-height margin is applied, so a removal happens only after an
     * addition and is never subtracted twice.
     */
    private var hasUpdatedMargins: Boolean = false

    abstract val layoutId: Int
    /**
     * Each view here must use MarginLayoutParams, because updateComponentsMargin casts its
     * layoutParams to that type.
     */
    abstract val mainComponents: Array<View>

    protected val toolbar: Toolbar by lazy { findViewById(R.id.main_toolbar) as Toolbar }
    private val nowPlayingView: View by lazy { findViewById(R.id.now_playing_fragment) as View }

    /**
     * Handed as-is into the first-love dialog data and may still be null at that point.
     */
    var subscriptionNavigator: SubscriptionNavigator? = null
    /**
     * Filled asynchronously from the account cache in onCreate; until that emits, these keep false
     * and 0.
     */
    internal var isTrial = false
    internal var trialRemainingDays: Long = 0

    /**
     * Refreshes sheet visibility once PlayerService is bound, so the sheet reflects the player
     * state as soon as it is available.
     */
    override fun onServiceConnected(className: ComponentName, binder: IBinder) {
        super.onServiceConnected(className, binder)
        updatePlayerFragments()
    }

    override fun onPostResume() {
        super.onPostResume()
        updatePlayerFragments()
    }

    /**
     * Snackbars anchor to the sheet in every state except collapsed (expanded, dragging, settling
     * or hidden), and to main_components only when it is collapsed.
     */
    internal val snackBarView: View get() {
        return if(nowPlayingBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) nowPlayingView
        else findViewById(R.id.main_components)  }


    override fun onSubscribable() {
        // Acts only when the 24-hour subject emits true on a first install; dropped backpressure
        // means emissions are discarded while the subscriber is busy. Orientation is locked while
        // the finish screen shows and set back to sensor in its completion callback.
        addSubscription(first24Hours.is24hourElapsedSubject().onBackpressureDrop().saveMainThread()
            .filter { it == true && isFirstInstall() }
            .subscribe {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
                first24Hours.showFirst24HoursFinish {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
        })

        addSubscription(playerStateProvider.getLoveObserver().filter { it == true }.subscribe {
            // The first love during a trial without a credit card shows the trial dialog, and the
            // KotTrialCache flag is cleared before showing it.
            if(isTrial && trialCache.isFirstLove) {
                KotTrialCache.isFirstLove = false
                showFirstLoveDialog(trialRemainingDays)
            }

            // Each love shows a 4000 ms snackbar whose undo action sends an UNDO_LOVE intent to
            // PlayerService.
            SnackbarUtils.showSnackBar(act, snackBarView, text = getString(R.string.love_music), textColor = ContextCompat.getColor(act, R.color.white), actionText = getString(R.string.undo_love_music), actionTextColor = ContextCompat.getColor(act, R.color.white), onClickListener = View.OnClickListener {
                val undoIntent = Intent(this, PlayerService::class.java)
                undoIntent.action = "fm.superplayer.jukebot.old.jukebot.player.UNDO_LOVE"
                startService(undoIntent)
            }, duration = 4000)
        })

        // Same flow for hate, with an UNDO_HATE intent as the undo action.
        addSubscription(playerStateProvider.getHateObserver().filter { it == true }.subscribe {
            SnackbarUtils.showSnackBar(act, snackBarView, text = getString(R.string.hate_music), textColor = ContextCompat.getColor(act, R.color.white), actionText = getString(R.string.undo_hate_music), actionTextColor = ContextCompat.getColor(this, R.color.white), onClickListener = View.OnClickListener {
                val undoIntent = Intent(this, PlayerService::class.java)
                undoIntent.action = "fm.superplayer.jukebot.old.jukebot.player.UNDO_HATE"
                startService(undoIntent)
            }, duration = 4000)
        })
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to onStart through onStop, so the @Subscribe handlers below run
        // only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Resolves the theme's actionBarSize to pixels, or 0 if the attribute does not resolve; for
     * example 56dp at density 3.0 gives 168 px.
     */
    private val toolbarHeight: Int get() {
        val typedValue = TypedValue()
        if (theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            val actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
            return actionBarHeight
        }
        return 0
    }

    /**
     * With add true, toolbarHeight is added to every main component's bottom margin; with false,
     * it is subtracted. For example, a bottom margin of 0 with a 168 px toolbar becomes 168 and
     * then 0 again. A removal without a prior addition returns early, but repeated additions are
     * not guarded here and rely on callers.
     */
    private fun updateComponentsMargin(add: Boolean) {
        if(!add && !hasUpdatedMargins) return
        val extraMargin = toolbarHeight * if (add) 1 else -1
        for (view in mainComponents) {
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + extraMargin)
            view.requestLayout()
        }
        hasUpdatedMargins = add
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any
        // base-class code in onCreate runs.
        ActivityComponent.init(this).inject(this)

        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        setSupportActionBar(toolbar)

        // A null account or subscription leaves isTrial false. Remaining days are set only when
        // trialFinishAt exists, and errors are swallowed, which keeps the defaults.
        accountCache.get().saveMainThread().subscribe({ account ->
            isTrial = account?.subscription?.isTrialWithoutCreditCard() ?: false
            account?.subscription?.trialFinishAt?.let { trialRemainingDays = it.getDaysFromToday() }

            // Copies the persisted first-love flag into KotTrialCache.
            KotTrialCache.isFirstLove = trialCache.isFirstLove
        }, {})

        // Uses the framework fragmentManager; the cast throws if now_playing_fragment is not a
        // NowPlayingFragment.
        nowPlayingFragment = fragmentManager.findFragmentById(R.id.now_playing_fragment) as NowPlayingFragment
        nowPlayingBehavior = BottomSheetBehavior.from(nowPlayingView)
        nowPlayingBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only the settled collapsed and expanded states are forwarded; dragging, settling
                // and hidden are ignored.
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> nowPlayingFragment.onCollapsed()
                    BottomSheetBehavior.STATE_EXPANDED -> nowPlayingFragment.onExpanded()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    override fun onBackPressed() {
        // While the sheet is open, back goes to the fragment instead of finishing the activity.
        if (isFragmentExpanded()) {
            nowPlayingFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    fun isFragmentExpanded(): Boolean {
        // Any state other than collapsed or hidden counts as expanded, including dragging and
        // settling.
        return nowPlayingBehavior.state != BottomSheetBehavior.STATE_COLLAPSED && nowPlayingBehavior.state != BottomSheetBehavior.STATE_HIDDEN
    }

    /** Shows or hides the player fragments depending on shouldShowPlayerFragments(),
     * adjusting the margins of the main components accordingly.
     */
    protected open fun updatePlayerFragments() {
        if (shouldShowPlayerFragments()) {
            // Show fragments
            if (nowPlayingView.visibility != View.VISIBLE) {
                nowPlayingView.visibility = View.VISIBLE
                updateComponentsMargin(true)
            }
        } else {
            if (nowPlayingView.visibility != View.GONE) {
                nowPlayingView.visibility = View.GONE
                updateComponentsMargin(false)
            }
        }
    }

    protected fun sendPlaylistToPlayer(playlist: GenericPlaylist, action: String) {
        // Visibility is refreshed before the service starts. The playlist travels as the
        // ARG_PLAYLIST parcelable extra with the caller's action.
        updatePlayerFragments()

        val intent = Intent(this, PlayerService::class.java)
        intent.action = action
        intent.putExtra("ARG_PLAYLIST", playlist)
        startService(intent)
    }

    @Subscribe
    fun onEvent(event: PlayPlaylistEvent) {
        // Each playlist event refreshes the sheet only when canChangeFragments() allows it.
        if (canChangeFragments()) {
            updatePlayerFragments()
        }
    }

    @Subscribe
    fun onEvent(event: PlaylistLoadedEvent) {
        if (canChangeFragments()) {
            updatePlayerFragments()
        }
    }

    @Subscribe
    fun onEvent(event: PlaylistLoadingFailedEvent) {
        if (canChangeFragments()) {
            updatePlayerFragments()
        }
    }

    @Subscribe
    fun onEvent(event: TracksUpdatedEvent) {
        if (canChangeFragments()) {
            // With EventBus's default delivery, this handler runs on the posting thread, so the
            // view update is posted to the main looper.
            Handler(mainLooper).post { updatePlayerFragments() }
        }
    }

    /** Parses the intent and, if there is a playlist with it, plays it. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // If the intent carries a playlist, play it immediately.
        val arg = intent.getParcelableExtra<Parcelable>("ARG_START_PLAYLIST")

        // A missing extra, or one that is not a GenericPlaylist, is ignored.
        if(arg is GenericPlaylist) sendPlaylistToPlayer(arg, "fm.superplayer.jukebot.old.jukebot.player.PLAY")
    }

    /** Display the Now Playing main fragment expanded */
    override fun expandNowPlaying() {
        // Turning hideable off keeps the user from swiping the sheet away once it is shown.
        nowPlayingBehavior.isHideable = false
        nowPlayingBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Display the Now Playing main fragment collapsed. */
    override fun collapseNowPlaying() {
        nowPlayingBehavior.isHideable = false
        nowPlayingBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Hide the Now Playing main fragment*/
    override fun hideNowPlaying() {
        nowPlayingBehavior.isHideable = true
        nowPlayingBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // Only the sheet state changes, not nowPlayingView's visibility; the margin flag makes a
        // second hide a no-op.
        updateComponentsMargin(false)
    }

    override fun onBackTrackClicked(onFeatureEnableAction: () -> Unit) {
        // On success, the caller's action runs. Only FeatureNotAvailableException is handled, and
        // other errors are dropped.
        featureValidator.isEnabled(PremiumFeature.BACK_TRACK).saveMainThread().subscribe( ({
            onFeatureEnableAction()
        }), {
            if(it is FeatureNotAvailableException) {
                conversionNavigator.blockFeature(it)
            }
        })
    }

    /** Checks whether the current track may be skipped and blocks the feature when it is not available. */
    @Subscribe
    fun onEvent(event: BlockSkipEvent) {
        // Success needs no action; only an unavailable skip feature leads to the blocking flow.
        featureValidator.canSkipTrack().saveMainThread().subscribe({}, {
            if(it is FeatureNotAvailableException) {
                conversionNavigator.blockFeature(it)
            }
        })
    }

    @Subscribe
    fun onEvent(event: PlayMusicEvent) {
        // Playback requests from this event go through the rating manager rather than straight to
        // PlayerService.
        ratingPlaylistManager.play(event.playlist)
    }

    @Subscribe
    fun onEvent(event: RatePlaylistEvent) {
        // The tag lookup keeps more than one rating dialog from stacking when the event repeats.
        if (supportFragmentManager.findFragmentByTag("TAG_DIALOG_RATING_PLAYLIST") == null) {
            // If there is no rating dialog displayed, create it.
            val ratingPlaylistFragment = RatingPlaylistFragment.newInstance(event.playlistName, event.playlistId)
            ratingPlaylistFragment.show(supportFragmentManager, "TAG_DIALOG_RATING_PLAYLIST")
        }
    }

    internal fun showFirstLoveDialog(remainingDays: Long) {
        val dialog = TopSnackDialog()
        // The dialog shows the trial days remaining and carries subscriptionNavigator and a
        // LoveTrackToastEvent for its actions.
        dialog.setData(TopSnackDialog.Data(this, R.drawable.ic_love_primary_color_48dp,  R.string.top_snack_trial_description_love, remainingDays, subscriptionNavigator, LoveTrackToastEvent()))
        dialog.show(fragmentManager)
    }

    companion object
}

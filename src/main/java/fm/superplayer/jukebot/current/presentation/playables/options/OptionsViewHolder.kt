/*
 * Shows the options row for one playable: download progress, audio quality, a favorite toggle and
 * share. Taps go to the injected OptionsPresenter, which answers through the OptionsView methods
 * here: bindOptions, updateProgress, setAudioQualityState and the various dialogs and toasts.
 * createAndAttachPresenter must run before any tap can reach the presenter or shareUtils. bind
 * stores the playable and wires the listeners. The downloadStatus field is shared state:
 * updateProgress records it, and each download tap hands it back to the presenter.
 */
package fm.superplayer.jukebot.current.presentation.playables.options

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.workers.download.DownloadProgressListener
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.model.DownloadStatus
import fm.superplayer.jukebot.current.model.DownloadStatus.COMPLETED
import fm.superplayer.jukebot.current.model.DownloadStatus.NOT_AVAILABLE
import fm.superplayer.jukebot.current.model.DownloadStatus.PAUSED
import fm.superplayer.jukebot.current.model.DownloadStatus.STARTED
import fm.superplayer.jukebot.current.model.DownloadToastEvent
import fm.superplayer.jukebot.current.model.FavoriteToastEvent
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.presentation.mvp.MvpViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.PlaylistDownloadUpdater
import fm.superplayer.jukebot.current.presentation.preferences.PreferencesActivity
import fm.superplayer.jukebot.current.presentation.preferences.StreamingQualityDialogFragment
import fm.superplayer.jukebot.current.presentation.tour.BaseShowCaseWrapper
import fm.superplayer.jukebot.current.presentation.widgets.ProgressIconView
import fm.superplayer.jukebot.current.presentation.widgets.ToggleTextButtonLayout
import fm.superplayer.jukebot.current.presentation.widgets.TopSnackDialog
import fm.superplayer.jukebot.current.utils.extensions.fromPlayable
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository
import fm.superplayer.jukebot.old.jukebot.dialog.ConfirmationDialog
import fm.superplayer.jukebot.old.jukebot.utils.ShareUtils
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import java.util.Locale

import javax.inject.Inject

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import rx.Subscription

/**
 * isNowPlaying is passed to the presenter contract and to sharePlaylist, so a shared playlist
 * knows whether it came from the now-playing screen.
 */
class OptionsViewHolder(itemView: View, override val isNowPlaying: Boolean) : MvpViewHolder<OptionsPresenter>(itemView), OptionsView, PlaylistDownloadUpdater {

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?, nowPlaying: Boolean): OptionsViewHolder {
            // Inflates with attachToRoot false, so the parent only supplies layout params and
            // attaching the view stays with the caller.
            return (inflater.inflate(R.layout.item_options, parent, false)).let {
                OptionsViewHolder(it, nowPlaying)
            }
        }
    }

    /**
     * Stays null until createAndAttachPresenter injects it. Until then every presenter?. call in
     * the click handlers does nothing.
     */
    @set:Inject override var presenter: OptionsPresenter? = null
    /**
     * This is lateinit, so tapping share before injection throws instead of silently doing
     * nothing.
     */
    @Inject lateinit var shareUtils: ShareUtils
    @set:Inject override var downloadProgressListener: DownloadProgressListener? = null
    override var subscription: Subscription? = null
    @set:Inject var subscriptionNavigator: SubscriptionNavigator? = null
    @set:Inject override var downloadedRepository: DownloadedPlaylistRepository? = null
    @set:Inject var conversionNavigator: ConversionNavigator? = null

    override var playable: Playable? = null
    /**
     * Holds the last status drawn by updateProgress, starting at NOT_AVAILABLE. The download click
     * reports it so the presenter can choose what a tap means, such as starting, pausing or
     * removing.
     */
    private var downloadStatus = NOT_AVAILABLE

    /**
     * Each view is looked up with findViewById once, on first access, and then cached for the life
     * of this holder.
     */
    private val audioQualityProgressIconView: ProgressIconView by lazy { itemView.findViewById<ProgressIconView>(R.id.audioQualityProgressIconView) }
    val downloadProgressIconView: ProgressIconView by lazy { itemView.findViewById<ProgressIconView>(R.id.downloadProgressIconView) }
    val favoriteToggleLayout: ToggleTextButtonLayout by lazy { itemView.findViewById<ToggleTextButtonLayout>(R.id.favoriteToggleLayout) }
    private val shareLayout: View by lazy { itemView.findViewById<View>(R.id.shareLayout) }
    private val emptyLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.emptyLayout) }

    /**
     * Is null while no playable is bound. Otherwise the playable's key is cast to String.
     */
    override val key: String? get() = playable?.key as String?

    fun bind(playable: Playable) {
        // Stored before setupClicks runs; the listeners read this field when tapped, so they
        // always act on the latest bound playable.
        this.playable = playable
        setupClicks()
    }

    override fun bindOptions(optionState: PlayableOptionState) {
        // The download control is forced visible on every bind, whatever state it had before.
        downloadProgressIconView.visibility = View.VISIBLE
        // Uses the progress carried by the status itself, so the bar matches the status's default
        // fill.
        updateProgress(optionState.downloadStatus, optionState.downloadStatus.progress)
        setAudioQualityState(optionState.audioQuality)
        favoriteToggleLayout.setChecked(optionState.isFavorite)
        downloadProgressIconView.setEnabled(optionState.downloadEnabled)
        audioQualityProgressIconView.setEnabled(optionState.audioQualityEnabled)
        favoriteToggleLayout.setEnabled(optionState.favoriteEnabled)
        shareLayout.setEnabled(optionState.shareEnabled)

        // Exactly one of the favorite toggle and emptyLayout is visible; emptyLayout takes the
        // toggle's place when favorites are hidden.
        if (optionState.favoriteVisible) {
            favoriteToggleLayout.visibility = VISIBLE
            emptyLayout.visibility = GONE
        } else {
            favoriteToggleLayout.visibility = GONE
            emptyLayout.visibility = VISIBLE
        }
    }

    override fun createAndAttachPresenter() {
        // Injection must come first: onAttachView is called on the injected presenter, and with a
        // null presenter the holder would never be attached.
        ViewHolderComponent.init(this).inject(this)
        presenter?.onAttachView(this, true)
    }

    override fun updateProgress(downloadStatus: DownloadStatus, progress: Int) {
        // The status is recorded before drawing, so the next download tap reports what the user
        // now sees.
        this.downloadStatus = downloadStatus
        when (downloadStatus) {
            // COMPLETED and NOT_AVAILABLE ignore the progress argument and use their enum's own
            // value. STARTED and PAUSED show the value they are given.
            COMPLETED -> setupDownloadState(COMPLETED.progress, R.drawable.ic_check_accent_24dp, R.string.download_completed)
            STARTED -> {
                // Starting a download also marks the playable as favorite on screen.
                favoriteToggleLayout.setChecked(true)
                setupDownloadState(progress, R.drawable.ic_pause_gray_24dp, R.string.download_pause)
            }
            PAUSED -> setupDownloadState(progress, R.drawable.ic_download_gray_24dp, R.string.download_playlist)
            NOT_AVAILABLE -> setupDownloadState(NOT_AVAILABLE.progress, R.drawable.ic_download_gray_24dp, R.string.download_playlist)
        }
    }

    override fun onDownloadError() {
        showGenericErrorMessage()
    }

    private fun setupDownloadState(progress: Int, @DrawableRes iconRes: Int, @StringRes textRes: Int) {
        downloadProgressIconView.progress = progress
        // The activity comes from the MvpViewHolder base and supplies both the drawable and the
        // label string.
        downloadProgressIconView.drawable = ContextCompat.getDrawable(activity, iconRes)
        downloadProgressIconView.text = activity.getString(textRes)
    }

    override fun setFavoriteState(isFavorite: Boolean) {
        favoriteToggleLayout.setChecked(isFavorite)
    }

    override fun setAudioQualityState(audioQuality: AudioQuality) {
        when (audioQuality) {
            // LQ and EQ share one look: half fill with the "high" icon and label. HQ fills fully
            // (100) with the "excellent" ones.
            AudioQuality.LQ, AudioQuality.EQ -> {
                setupAudioQualityState(50, R.drawable.ic_audio_quality_high, R.string.audio_quality_high)
            }
            AudioQuality.HQ -> {
                setupAudioQualityState(100, R.drawable.ic_audio_quality_excellent, R.string.audio_quality_excellent)
            }
        }
    }

    override fun setDownloadStatus(downloadStatus: DownloadStatus) {
        // Always uses the status's default progress, for example STARTED.progress, never an
        // external value.
        updateProgress(downloadStatus, downloadStatus.progress)
    }

    private fun setupAudioQualityState(progress: Int, @DrawableRes iconRes: Int, @StringRes textRes: Int) {
        val title = activity.getString(textRes)
        audioQualityProgressIconView.progress = progress
        audioQualityProgressIconView.drawable = ContextCompat.getDrawable(activity, iconRes)
        audioQualityProgressIconView.text = title
    }

    override fun showAudioQualityChangeMessage(audioQuality: AudioQuality) {
        val title = when (audioQuality) {
            AudioQuality.HQ -> activity.getString(R.string.audio_quality_excellent)
            AudioQuality.LQ, AudioQuality.EQ -> activity.getString(R.string.audio_quality_high)
        }
        // The quality label is lowercased and inserted into the format string. For example, HQ
        // inserts the "excellent" label in lower case.
        val message = String.format(Locale.getDefault(), activity.getString(R.string.message_audio_quality_will_change), title.toLowerCase())
        activity.toast(message)
    }

    private fun setupClicks() {
        // Returning true consumes the long press, so no ordinary click follows and the quality
        // hint dialog opens alone.
        audioQualityProgressIconView.onLongClick {
            showStreamingQualityHint()
            true
        }

        audioQualityProgressIconView.onClick {
            // A plain tap leaves the choice to the presenter; only the long press opens the
            // picker.
            presenter?.onClickAudioQuality(playable = playable)
        }

        downloadProgressIconView.onClick {
            // The current downloadStatus is sent with each tap, which is why updateProgress must
            // keep that field up to date.
            presenter?.onClickDownload(downloadStatus, playable)
        }

        // Favorite changes arrive through the toggle's callback property. Assigning it on each
        // bind replaces the earlier callback.
        favoriteToggleLayout.onCheckedStateChange = { isChecked ->
            presenter?.onClickFavorite(isChecked, playable)
        }

        shareLayout.onClick {
            // Only playlists can be shared. The !! is needed because smart casts do not work on a
            // mutable property; fromPlayable then converts it for sharePlaylist.
            if (playable is Playlist) {
                shareUtils.sharePlaylist(fromPlayable(playable!!), isNowPlaying)
            }
        }
    }

    fun addDownloadClickAction(onClick: () -> Unit) {
        // Replaces the listener set in setupClicks, running the extra action before the usual
        // presenter call. A later bind would put the plain listener back, so call this after bind.
        downloadProgressIconView.setOnClickListener {
            onClick()
            presenter?.onClickDownload(downloadStatus, playable)
        }
    }

    override fun showStreamingQualityHint() {
        with(StreamingQualityDialogFragment()) {
            // The picked quality is drawn at once, then passed to the presenter along with the
            // playable.
            onSelectAudioQuality = {
                this@OptionsViewHolder.setAudioQualityState(it)
                this@OptionsViewHolder.presenter?.onClickAudioQuality(it, playable)
            }
            // Shown through the activity's framework fragmentManager under a fixed tag.
            show(this@OptionsViewHolder.activity.fragmentManager, "StreamingQualityDialogFragment_Tag")
        }
    }

    override fun showFeatureNotAvailableError(featureNotAvailableException: FeatureNotAvailableException) {
        // Blocking the feature is left to conversionNavigator. If it was never injected, nothing
        // happens.
        conversionNavigator?.blockFeature(featureNotAvailableException)
    }

    override fun showDuplicatedDownloadError() {
        activity.toast(R.string.message_error_download_playlist_twice)
    }

    override fun showGenericErrorMessage() {
        activity.toast(R.string.message_error_internet_connection)
    }

    override fun showDownloadWhenOfflineError() {
        activity.toast(R.string.message_error_download_offline)
    }

    override fun showWaitForDownloadMessage() {
        // The control is reset to NOT_AVAILABLE before the toast, so it no longer looks like a
        // download is running.
        updateProgress(NOT_AVAILABLE, NOT_AVAILABLE.progress)
        activity.toast(R.string.message_wait_download)
    }

    override fun showDownloadWhenWifiNotConnectedWarning() {
        with(activity) {
            // The first action opens PreferencesActivity. The second lets the presenter go on
            // downloading without Wi-Fi.
            ConfirmationDialog(this,
                    {
                        startActivity<PreferencesActivity>()
                    },
                    {
                        presenter?.onConfirmDownloadOutOfWifi()
                    },
                    getString(R.string.download_high_quality_title),
                    getString(R.string.download_high_quality_description),
                    getString(R.string.preferences),
                    getString(R.string.continue_))
                    .show()
        }
    }

    override fun showDownloadWhenWifiNotConnectedError() {
        // Unlike the warning above, this blocks the download: the row is reset and the second
        // action does nothing.
        updateProgress(NOT_AVAILABLE, NOT_AVAILABLE.progress)
        with(activity) {
            ConfirmationDialog(this,
                    {
                        startActivity<PreferencesActivity>()
                    },
                    {},
                    getString(R.string.download_wifi_only_title),
                    getString(R.string.download_wifi_only_description),
                    getString(R.string.preferences),
                    getString(R.string.cancel))
                    .show()
        }
    }

    override fun showStreamingWhenWifiNotConnectedWarning() {
        with(activity) {
            ConfirmationDialog(this,
                    {
                        startActivity<PreferencesActivity>()
                    },
                    {
                        // Going on without Wi-Fi calls onClickAudioQuality with false in place of
                        // a chosen quality.
                        presenter?.onClickAudioQuality(false, playable)
                    },
                    getString(R.string.streaming_high_quality_title),
                    getString(R.string.streaming_high_quality_description),
                    getString(R.string.preferences),
                    getString(R.string.continue_))
                    .show()
        }
    }

    override fun showFirstDownloadPopup(currentMillis: Long): Boolean {
        // While a showcase tour is showing, no popup appears and false is returned so the caller
        // knows nothing was shown. Otherwise the dialog opens and true is returned.
        return if (BaseShowCaseWrapper.isShowing(activity)) false else {
            with(TopSnackDialog()) {
                setData(TopSnackDialog.Data(this@OptionsViewHolder.activity,
                        R.drawable.ic_download_primary_color_48dp,
                        R.string.top_snack_trial_description_download,
                        currentMillis,
                        subscriptionNavigator,
                        DownloadToastEvent()))
                show(this@OptionsViewHolder.activity.fragmentManager)
            }
            true
        }
    }

    override fun showFirstFavoritePopup(currentMillis: Long) {
        // Unlike the download popup, this one does not check for a running showcase tour and
        // reports no result.
        with(TopSnackDialog()) {
            setData(TopSnackDialog.Data(this@OptionsViewHolder.activity,
                    R.drawable.ic_favorite_primary_color_48dp,
                    R.string.top_snack_trial_description_favorite,
                    currentMillis,
                    subscriptionNavigator,
                    FavoriteToastEvent()))
            show(this@OptionsViewHolder.activity.fragmentManager)
        }
    }

    override fun onDownloadStarted() {
        // Draws the STARTED look, which also checks the favorite toggle.
        updateProgress(STARTED, STARTED.progress)
    }

    override fun showPauseDialog() {
        with(activity) {
            ConfirmationDialog(this,
                    {
                        // The row shows PAUSED before the presenter is told, so the icon changes
                        // as soon as the user confirms.
                        updateProgress(PAUSED, PAUSED.progress)
                        presenter?.onClickPauseDownload()
                    },
                    {},
                    getString(R.string.download_pause),
                    getString(R.string.download_pause_description),
                    getString(R.string.download_pause_button),
                    getString(R.string.cancel))
                    .show()
        }
    }

    override fun showRemoveDialog() {
        with(activity) {
            ConfirmationDialog(this,
                    {
                        // Only confirming resets the row and asks the presenter to delete.
                        // Cancelling leaves both untouched.
                        updateProgress(NOT_AVAILABLE, NOT_AVAILABLE.progress)
                        presenter?.onClickRemoveDownload()
                    },
                    {},
                    getString(R.string.delete_confirmation_title),
                    getString(R.string.delete_confirmation_description),
                    getString(R.string.delete_all_btn),
                    getString(R.string.cancel))
                    .show()
        }
    }
}

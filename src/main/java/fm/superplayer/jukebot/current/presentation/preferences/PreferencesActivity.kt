/*
 * Shows a fixed nine-row settings list for streaming and download audio quality, Wi-Fi-only
 * downloads and email marketing, with the activity acting as the delegate that DelegatedAdapter
 * calls for the count, view types, holder creation and binding. Each row's meaning is fixed by its
 * position: 0 and 3 are headers, 1–2 and 4–5 are the two quality options of each section, 6 and 7
 * are switches and 8 is the footer, so the margin, type, text and quality mappings must change
 * together. The two checked-position fields record the selected option rows; they are filled from
 * PreferencesCache after injection, moved as soon as a row is clicked, and restored if the save
 * fails.
 */
package fm.superplayer.jukebot.current.presentation.preferences

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.FeatureValidatorUseCase
import fm.superplayer.jukebot.current.domain.usecases.SetAudioQualityUseCase
import fm.superplayer.jukebot.current.domain.usecases.SetEmailMarketingUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.AudioQuality
import fm.superplayer.jukebot.current.presentation.base.BaseActivity
import fm.superplayer.jukebot.current.presentation.base.DelegatedAdapter
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.old.communication.view.popup.PremiumFeature
import fm.superplayer.jukebot.shared.ConversionNavigator
import javax.inject.Inject
import org.jetbrains.anko.onClick
import rx.Completable

/**
 * Holds no list data of its own: every row's content comes from the position checks in the
 * delegate callbacks below.
 */
class PreferencesActivity : BaseActivity(), DelegatedAdapter.Delegate<RecyclerView.ViewHolder> {

    @Inject
    lateinit var preferencesCache: PreferencesCache
    @Inject
    lateinit var featureValidator: FeatureValidatorUseCase
    @Inject
    lateinit var setAudioQualityUseCase: SetAudioQualityUseCase
    @Inject
    lateinit var conversionNavigator: ConversionNavigator
    @Inject
    lateinit var accountCache: SingleCache<Account>
    @Inject
    lateinit var setEmailMarketingUseCase: SetEmailMarketingUseCase

    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    /**
     * Checked streaming row, 1 for HQ or 2 otherwise; the download field uses 4 and 5 the same
     * way, and both start values are replaced by initPositions in onCreate.
     */
    private var currentStreamingCheckedPosition: Int = 2
    private var currentDownloadCheckedPosition: Int = 5

    // Using this flag to prevent onCheckedChanged firing when we change the switch via UI logic
    private var shouldIgnoreCheckChanges: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)

        // Injection must run before initPositions, which reads the lateinit preferencesCache; the
        // other order would throw UninitializedPropertyAccessException.
        ActivityComponent.init(this).inject(this)

        initPositions()

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setToolbar(toolbar, true)

        val recyclerView = findViewById<View>(R.id.preferences_recycler_view) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The decoration calls back for each row so addDividerMargin can choose spacing by adapter
        // position.
        recyclerView.addItemDecoration(MarginItemDecoration({ rect, position -> addDividerMargin(rect, position) }))
        adapter = DelegatedAdapter<Any, RecyclerView.ViewHolder>(this)
        recyclerView.adapter = adapter
    }

    private fun initPositions() {
        // HQ selects the excellent row (1 or 4); LQ and EQ both select the high row (2 or 5).
        currentStreamingCheckedPosition = when (preferencesCache.streamingQuality) {
            AudioQuality.HQ -> 1
            AudioQuality.LQ, AudioQuality.EQ -> 2
        }
        currentDownloadCheckedPosition = when (preferencesCache.downloadQuality) {
            AudioQuality.HQ -> 4
            AudioQuality.LQ, AudioQuality.EQ -> 5
        }
    }

    /**
     * Top offset per row: the first option under each header (1 and 4) gets none so it sits
     * against its header, the download header 3 and the footer 8 get the extra-big margin, the
     * Wi-Fi row 6 gets the big one, and every other row, including header 0, gets the small one.
     */
    private fun addDividerMargin(rect: Rect?, position: Int) {
        val top = when {
            position == 1 -> 0
            position == 6 -> resources.getDimensionPixelOffset(R.dimen.margin_big) // spacing before the wifi download option
            position == 8 || position == 3 -> resources.getDimensionPixelOffset(R.dimen.margin_x_big) // spacing before the download header and the footer
            position != 4 -> resources.getDimensionPixelOffset(R.dimen.margin_small)
            else -> 0
        }
        if (rect != null) {
            rect.top = top
        }

        // Add bottom margin below the footer
        if (position == 8 && rect != null) {
            rect.bottom = resources.getDimensionPixelOffset(R.dimen.margin_medium)
        }
    }

    /**
     * The else branch only catches codes outside the five constants, which getItemViewType never
     * returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PREFERENCES_HEADER_TYPE ->
                SimpleTextViewHolder.newInstance(layoutInflater, parent, R.layout.item_preferences_header)
            PREFERENCES_FOOTER_TYPE ->
                SimpleTextViewHolder.newInstance(layoutInflater, parent, R.layout.item_preferences_footer)
            PREFERENCES_OPTION_TYPE ->
                PreferencesOptionViewHolder.newInstance(layoutInflater, parent)
            PREFERENCES_WIFI_DOWNLOAD_TYPE ->
                WifiDownloadViewHolder.newInstance(layoutInflater, parent)
            PREFERENCES_EMAIL_MARKETING_TYPE ->
                EmailMarketingViewHolder.newInstance(layoutInflater, parent)
            else -> PreferencesOptionViewHolder.newInstance(layoutInflater, parent)
        }
    }

    override fun getItemCount(): Int = Companion.PREFERENCES_ITEM_COUNT

    /**
     * Every position not listed (1, 2, 4, 5) is a quality option row.
     */
    override fun getItemViewType(position: Int): Int =
            when (position) {
                0, 3 -> PREFERENCES_HEADER_TYPE
                6 -> PREFERENCES_WIFI_DOWNLOAD_TYPE
                7 -> PREFERENCES_EMAIL_MARKETING_TYPE
                8 -> PREFERENCES_FOOTER_TYPE
                else -> PREFERENCES_OPTION_TYPE
            }

    /**
     * Dispatches on the holder's class, since each holder type has its own bind overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SimpleTextViewHolder)
            bind(holder, position)
        else if (holder is PreferencesOptionViewHolder)
            bind(holder, position)
        else if (holder is WifiDownloadViewHolder)
            bind(holder)
        else if (holder is EmailMarketingViewHolder)
            bind(holder)
    }

    private fun bind(holder: SimpleTextViewHolder, position: Int) {
        when (position) {
            0 -> holder.textView.setText(R.string.preferences_streaming_header)
            3 -> holder.textView.setText(R.string.preferences_download_header)
            8 -> holder.textView.setText(R.string.preferences_footer)
        }
    }

    private fun bind(holder: PreferencesOptionViewHolder, position: Int) {
        // Rows 1 and 2 belong to streaming, rows 4 and 5 to download.
        val isStreaming = position < 3
        // Read again on a click, since another row may have been checked since this bind.
        fun isChecked() = position == if (isStreaming) currentStreamingCheckedPosition else currentDownloadCheckedPosition
        setupImage(holder, isChecked())
        setupTexts(holder, position)

        // Clicking the row that is already checked does nothing, so no save is issued for an
        // unchanged choice.
        holder.itemView.onClick {
            if (!isChecked()) {
                onClickAudioOption(holder, isStreaming, position)
            }
        }
    }

    private fun setupImage(holder: PreferencesOptionViewHolder, checkImage: Boolean) {
        holder.checkImageView.visibility = if (checkImage) VISIBLE else INVISIBLE
    }

    /**
     * Only rows 1, 2, 4 and 5 have texts and any other position throws; getItemViewType gives
     * option holders only those rows.
     */
    private fun setupTexts(holder: PreferencesOptionViewHolder, position: Int) {
        val nameTextId: Int
        val descriptionTextId: Int
        when(position) {
            1 -> { nameTextId = R.string.excellent; descriptionTextId = R.string.preferences_streaming_excellent }
            2 -> { nameTextId = R.string.high; descriptionTextId = R.string.preferences_streaming_high }
            4 -> { nameTextId = R.string.excellent; descriptionTextId = R.string.preferences_download_excellent }
            5 -> { nameTextId = R.string.high; descriptionTextId = R.string.preferences_download_high}
            else -> throw IllegalArgumentException()
        }
        holder.nameTextView.setText(nameTextId)
        holder.descriptionTextView.setText(descriptionTextId)
    }

    /**
     * Changes the selection before the save finishes: the field moves to the clicked row, this row
     * shows its check at once and the previous row is rebound so its check disappears. Example:
     * streaming on row 2, click row 1, the field becomes 1 and row 2 rebinds unchecked; if the
     * save fails, changeAudioQuality sets the field back to 2.
     */
    private fun onClickAudioOption(holder: PreferencesOptionViewHolder, isStreaming: Boolean, position: Int) {
        val previousPosition: Int
        if (isStreaming) {
            previousPosition = currentStreamingCheckedPosition
            currentStreamingCheckedPosition = position
            changeAudioQuality(holder, previousPosition, true)
        } else {
            previousPosition = currentDownloadCheckedPosition
            currentDownloadCheckedPosition = position
            changeAudioQuality(holder, previousPosition, false)
        }

        holder.checkImageView.visibility = VISIBLE
        adapter.notifyItemChanged(previousPosition)
    }

    /**
     * Reads the quality from the field that onClickAudioOption has just updated, so it must be
     * called after that update.
     */
    private fun changeAudioQuality(holder: PreferencesOptionViewHolder, previousPosition: Int, isStreaming: Boolean) {
        val completable: Completable
        if (isStreaming) {
            val audioQuality = getAudioQualityPerPosition(currentStreamingCheckedPosition)
            completable = setAudioQualityUseCase.setStreamingQuality(audioQuality)
        } else {
            val audioQuality = getAudioQualityPerPosition(currentDownloadCheckedPosition)
            completable = setAudioQualityUseCase.setDownloadQuality(audioQuality)
        }
        // Success needs no work because the list already shows the new choice; on failure the
        // change is undone by hiding the clicked row's check, restoring previousPosition and
        // rebinding that row so its check returns, and a FeatureNotAvailableException also opens
        // the upselling flow.
        completable.saveMainThread()
                .subscribe({
                    // nothing
                }, { error ->
                    holder.checkImageView.visibility = View.INVISIBLE
                    if (isStreaming)
                        currentStreamingCheckedPosition = previousPosition
                    else
                        currentDownloadCheckedPosition = previousPosition
                    adapter.notifyItemChanged(previousPosition)
                    // Open upselling view if feature is not enabled
                    if (error is FeatureNotAvailableException) {
                        conversionNavigator.blockFeature(error)
                    }
                })
    }

    /**
     * The positions passed in come from the checked-row fields, which only hold 1, 2, 4 or 5, so
     * the fallback is not reached from this screen; the high rows always save LQ, never EQ.
     */
    private fun getAudioQualityPerPosition(position: Int): AudioQuality {
        return when (position) {
            1, 4 -> AudioQuality.HQ
            2, 5 -> AudioQuality.LQ
            else -> AudioQuality.default()
        }
    }

    private fun bind(holder: WifiDownloadViewHolder) {
        // The switch is enabled only while the HD_MUSIC check succeeds; any error disables it.
        featureValidator.isEnabled(PremiumFeature.HD_MUSIC)
                .saveMainThread()
                .subscribe(
                        { holder.switch.isEnabled = true },
                        { holder.switch.isEnabled = false }
                )

        holder.switch.isChecked = preferencesCache.wifiDownloadOnly

        // Checks the feature again when the user changes the switch and only then stores the
        // switch's current state. An unavailable feature opens the upselling flow and forces the
        // switch off; any other error flips the switch back to undo the change.
        val changeDownloadStatus = {
            featureValidator.isEnabled(PremiumFeature.HD_MUSIC)
                    .saveMainThread()
                    .subscribe(
                            {
                                preferencesCache.wifiDownloadOnly = holder.switch.isChecked
                            },
                            { error ->
                                if (error is FeatureNotAvailableException) {
                                    conversionNavigator.blockFeature(error)
                                    holder.switch.isChecked = false
                                } else {
                                    holder.switch.toggle()
                                }
                            })
        }

        // A click on the switch has already toggled it before this listener runs, as
        // CompoundButton toggles in performClick, while a click elsewhere in the row must toggle
        // it by hand first; both then take the same check-and-save path.
        holder.switch.onClick { changeDownloadStatus() }
        holder.itemView.onClick {
            holder.switch.toggle()
            changeDownloadStatus()
        }
    }

    private fun bind(holder: EmailMarketingViewHolder) {
        // The switch is enabled only for a logged-in account; a null account disables it and an
        // error leaves its enabled state as it was.
        accountCache.get()
                .saveMainThread()
                .subscribe(
                        { account -> holder.switch.isEnabled = account?.isLoggedIn ?: false },
                        {}
                )

        holder.switch.isChecked = preferencesCache.emailMarketing

        // Sends the new state on each check change; on failure the switch is flipped back with the
        // ignore flag set, so the revert does not send a second update.
        val onChanged = {
            if (!shouldIgnoreCheckChanges) {
                setEmailMarketingUseCase.update(holder.switch.isChecked)
                        .saveMainThread()
                        .subscribe(
                                {}, // Success: do nothing
                                {
                                    shouldIgnoreCheckChanges = true
                                    holder.switch.toggle()
                                    shouldIgnoreCheckChanges = false
                                }
                        )
            }
        }
        holder.switch.setOnCheckedChangeListener { _, _ -> onChanged() }
    }

    companion object {

        /**
         * View type codes only need to be distinct; getItemViewType and onCreateViewHolder must
         * agree on them.
         */
        private const val PREFERENCES_HEADER_TYPE = 0
        private const val PREFERENCES_OPTION_TYPE = 1
        private const val PREFERENCES_WIFI_DOWNLOAD_TYPE = 2
        private const val PREFERENCES_EMAIL_MARKETING_TYPE = 3
        private const val PREFERENCES_FOOTER_TYPE = 4

        /**
         * Changing this count requires the position checks in addDividerMargin, getItemViewType,
         * the bind methods and the quality mappings to change with it.
         */
        private const val PREFERENCES_ITEM_COUNT = 9 // 2 headers, 2 options per header, wifi download, email marketing and a footer
    }

}

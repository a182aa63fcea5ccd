/*
 * Shows one promotion as a RecyclerView list in which each item supplied by the presenter picks
 * its own row type. The screen starts from intent extras (key, title, status, image), posts an
 * EventBus tracking event, and hands rendering to the presenter through view callbacks such as
 * showList, showLuckyNumber and the enrollment, account and raffle setters. Rows pass through
 * three adapter hooks that must agree on the item-to-type mapping: getItemViewType classifies an
 * item, onCreateDataViewHolder builds the matching holder, and onBindDataViewHolder casts and
 * binds it. Between onStart and onStop it subscribes to the player's promotion streams, and in
 * onResume it also handles any enroll result or error left on the listener. A deep-link entry
 * builds a back stack with MainActivity beneath the promotion screen.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.ApiExcepiton
import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.workers.deeplink.DeepLinkProvider
import fm.superplayer.jukebot.current.domain.workers.player.PlayerPromotionListener
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.PromotionCallToActionResponse
import fm.superplayer.jukebot.current.model.PromotionDetail
import fm.superplayer.jukebot.current.model.PromotionFooter
import fm.superplayer.jukebot.current.model.PromotionMediaStory
import fm.superplayer.jukebot.current.model.PromotionMediaVideo
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.PromotionRewards
import fm.superplayer.jukebot.current.model.PromotionRuleDescription
import fm.superplayer.jukebot.current.model.PromotionStep
import fm.superplayer.jukebot.current.model.PromotionUserEnrollment
import fm.superplayer.jukebot.current.model.PromotionWinners
import fm.superplayer.jukebot.current.presentation.base.AsyncAdapterDelegate
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionSectionViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.promotions.PromotionStoriesViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous.CpfActivity
import fm.superplayer.jukebot.current.presentation.tabs.promotions.teaser_notification.PromotionTeaserNotificationActivity
import fm.superplayer.jukebot.current.presentation.widgets.CustomInputEditText
import fm.superplayer.jukebot.current.utils.extensions.keepOnlyNumbers
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.core.event.PromotionDetailEnrollmentKeysEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailEvent
import fm.superplayer.jukebot.old.core.event.PromotionDetailNotActiveEvent
import fm.superplayer.jukebot.old.jukebot.activity.MainActivity
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.jukebot.old.subscription.utils.CpfMaskTextWatcher
import fm.superplayer.jukebot.shared.ConversionNavigator
import fm.superplayer.jukebot.shared.PromotionEnrollNavigator

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_promotion_detail.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.act
import org.jetbrains.anko.alert
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.ctx
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.include
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Acts as its own adapter delegate and as the play/pause listener that the listen and
 * lucky-number-check holders receive at creation.
 */
class PromotionDetailActivity
    : MvpActivity<PromotionDetailPresenter>(), PromotionDetailView, AsyncAdapterDelegate, PlayPauseListener {

    // Every use of these injected fields goes through a safe call, so an unset dependency makes
    // that step do nothing instead of throwing.
    @Inject override var presenter: PromotionDetailPresenter? = null
    @Inject var conversionNavigator: ConversionNavigator? = null
    @Inject var playerPromotionListener: PlayerPromotionListener? = null
    @Inject var promotionEnrollNavigator: PromotionEnrollNavigator? = null
    @Inject var playTrackingUseCase: PlayTrackingProviderUseCase? = null
    // Assigned in setupViews during onCreate, so any adapter callback or showList call before that
    // would fail on the uninitialized property.
    lateinit var adapter: AsyncDataAdapter<Any>
    // Replaced with a new instance in each onStart and unsubscribed in onStop, because an RxJava 1
    // CompositeSubscription cannot accept new work after it has been unsubscribed.
    private lateinit var subscriptions: CompositeSubscription

    // Holds the capitalized status extra, which trackEvents compares with "Active" and the header
    // holder receives when it binds.
    override lateinit var status: String
    override lateinit var key: String
    private lateinit var promotionTitle: String
    // Null when the intent carries no image; the header binding then fills the top image from the
    // loaded PromotionDetail.
    private var image: String? = null
    // Kept across the CpfActivity round trip so onActivityResult can replay it once anonymous
    // enrollment succeeds.
    private var promotionPlayable: PromotionPlayable? = null
    private var userAccount: Account? = null
    // A non-null value turns the call-to-action item into a LUCKYNUMBER row instead of LISTEN.
    // Rows are typed when the adapter lays them out, so the value should be set before showList
    // notifies the adapter.
    private var userEnrollment: PromotionUserEnrollment? = null
    // Passed to the winners holder on every bind, so a change appears only when that row is bound
    // again.
    private var isRaffled = false

    fun getUserEnrollment(): PromotionUserEnrollment? = userEnrollment

    override fun setUserEnrollment(userEnrollment: PromotionUserEnrollment?) {
        this.userEnrollment = userEnrollment
    }

    fun isRaffled(): Boolean = isRaffled

    override fun setRaffled(isRaffled: Boolean) {
        this.isRaffled = isRaffled
    }

    fun getUserAccount(): Account? = userAccount

    override fun setUserAccount(userAccount: Account?) {
        this.userAccount = userAccount
    }

    // The layout must be inflated before setupActionbar and setupViews, because both reach the
    // synthetic toolbar, image and recycler views.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_detail)
        setupActionbar()
        setupViews()
    }

    // Extras are read first because the image and the status used below come from them, and the
    // adapter must exist before the recycler view is given it.
    private fun setupViews() {
        getDataFromExtras()
        adapter = AsyncDataAdapter(this)
        setupRecyclerView()
        promotion_image.setImageURI(image)
        trackEvents()
    }

    // Only the first character is upper-cased, so "active" becomes "Active" and matches in
    // trackEvents, while "ACTIVE" stays as it is and does not match. A missing title becomes an
    // empty string.
    private fun getDataFromExtras() {
        key = intent.getStringExtra("key")
        promotionTitle = intent.getStringExtra("title").orEmpty()
        status = intent.getStringExtra("status").capitalize()
        image = intent.getStringExtra("image")
    }

    private fun trackEvents() {
        // Any status other than exactly "Active", including an empty one, posts the not-active
        // event.
        when (status) {
            "Active" -> EventBus.getDefault().post(PromotionDetailEvent(key, promotionTitle))
            else -> EventBus.getDefault().post(PromotionDetailNotActiveEvent(key, promotionTitle))
        }
    }

    override fun onResume() {
        super.onResume()
        // Enroll results or errors that arrived while the screen was paused stay on the listener,
        // and this picks them up.
        verifyPromotions()
    }

    // Both handlers set the listener field back to null, so each stored result is acted on only
    // once even if onResume runs again.
    private fun verifyPromotions() {
        playerPromotionListener?.promotionEnroll?.let { onEnrolled(it) }
        playerPromotionListener?.promotionEnrollError?.let { showEnrollmentError(it) }
    }

    protected fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    override fun onStart() {
        super.onStart()
        // The composite must exist before onSubscribable adds the stream subscriptions to it.
        subscriptions = CompositeSubscription()
        onSubscribable()
        // Marks playback started from this screen with the "Promoções" source for tracking.
        playTrackingUseCase?.updateSource(PlaySource("Promoções"))
    }

    override fun onStop() {
        // Ends both player stream subscriptions so no callbacks reach the screen while it is
        // stopped.
        subscriptions.unsubscribe()
        super.onStop()
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        // Passes the firstStart flag from the base class so the presenter can tell the first
        // attach from later ones.
        presenter?.onAttachView(this, firstStart)
    }

    private fun setupActionbar() {
        setToolbar(toolbar, true)
        // The non-null assertion relies on setToolbar having installed the toolbar as the support
        // action bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    private fun setupRecyclerView() {
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.setHasFixedSize(true)
        recycler_view.adapter = adapter
    }

    // Each branch casts the item at this position to the type that getItemViewType paired with
    // this holder, so the two mappings must change together. The casts to generic lists are
    // unchecked and only as sound as that pairing.
    override fun onBindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = adapter.list[position]
        when (holder) {
            is PromotionDetailHeaderViewHolder -> {
                data as PromotionDetail
                // The intent image wins, and the loaded header image is used only when no image
                // extra was passed.
                if (image == null) promotion_image.setImageURI(data.image)
                holder.bindView(data, status)
            }
            is PromotionDetailPrizesRootViewHolder -> {
                data as List<PromotionRewards>
                holder.bindView(data)
            }
            is PromotionDetailListenViewHolder -> {
                data as PromotionCallToActionResponse
                holder.bindView(data.action, data.isSubscriberOnly)
            }
            is PromotionDetailFooterViewHolder -> {
                data as PromotionFooter
                holder.bindView(data)
            }
            is PromotionDetailResumeViewHolder -> {
                data as PromotionMediaVideo
                holder.bindView(data)
            }
            is PromotionDetailWinnersViewHolder -> {
                data as PromotionWinners
                holder.bindView(data, isRaffled)
            }
            is PromotionDetailLuckyNumberViewHolder -> {
                // This row ignores its item and binds the enrollment instead. The assertion holds
                // because LUCKYNUMBER is chosen only while userEnrollment is non-null.
                holder.bindView(userEnrollment!!)
            }
            is PromotionStoriesViewHolder -> {
                // A list of stories binds its first story, the element that chose this row type.
                val story = if (data is List<*>) data[0] else data
                story as PromotionMediaStory
                holder.bindView(story)
            }
            is PromotionDetailRulesDescriptionViewHolder -> {
                data as PromotionRuleDescription
                holder.bindView(data)
            }
            is PromotionDetailStepsViewHolder -> {
                data as List<PromotionStep>
                holder.bindView(data)
            }
            is PromotionDetailLuckyNumberCheckViewHolder -> {
                holder.bindView()
            }
        }
    }

    // Posts the list's toString form, so ["12", "34"] becomes "[12, 34]", and then builds the
    // dialog in code.
    override fun showLuckyNumber(luckyNumbers: List<String>) {
        EventBus.getDefault().post(PromotionDetailEnrollmentKeysEvent(luckyNumbers.toString()))
        alert {
            customView {
                verticalLayout {
                    padding = dip(16)
                    textView {
                        // More than one number gets the plural title, while one number or an empty
                        // list gets the singular title. An empty list shows the title with no
                        // tickets.
                        text = if (luckyNumbers.size > 1) {
                            ctx.getString(R.string.promotion_detail_luckynumbers_title)
                        } else {
                            ctx.getString(R.string.promotion_detail_luckynumber_title)
                        }
                        textSize = 20f
                        textColor = Color.BLACK
                        typeface = Typeface.DEFAULT_BOLD
                    }
                    // Adds one full-width centered ticket per number, with 16dp margins on every
                    // side.
                    fun drawTickets(luckyNumbers: List<String>) {
                        for (number in luckyNumbers) {
                            textView {
                                text = number
                                textSize = 36f
                                textColor = Color.WHITE
                                backgroundDrawable = ctx.resources.getDrawable(R.drawable.bg_luckynumber)
                                gravity = Gravity.CENTER
                            }.lparams(width = matchParent) {
                                horizontalMargin = dip(16)
                                verticalMargin = dip(16)
                            }
                        }
                    }
                    drawTickets(luckyNumbers)
                }
            }
        }.show()
    }

    // The inflater comes from the activity context.
    override fun onCreateDataViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        with(act) {
            val holder = LayoutInflater.from(ctx)
            return when (viewType) {
                ViewHolderType.HEADER -> {
                    PromotionDetailHeaderViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.PRIZES -> {
                    PromotionDetailPrizesRootViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.LISTEN -> {
                    // The account is read when the holder is created, so a later setUserAccount
                    // call does not reach a holder that already exists.
                    PromotionDetailListenViewHolder.newInstance(holder, viewGroup, this@PromotionDetailActivity, userAccount)
                }
                ViewHolderType.FOOTER -> {
                    PromotionDetailFooterViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.RESUME -> {
                    PromotionDetailResumeViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.WINNERS -> {
                    PromotionDetailWinnersViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.LUCKYNUMBER -> {
                    PromotionDetailLuckyNumberViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.STORIES -> {
                    PromotionStoriesViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.DESCRIPTION -> {
                    PromotionDetailRulesDescriptionViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.STEPS -> {
                    PromotionDetailStepsViewHolder.newInstance(holder, viewGroup)
                }
                ViewHolderType.LUCKYNUMBER_CHECK -> {
                    PromotionDetailLuckyNumberCheckViewHolder.newInstance(holder, viewGroup, this@PromotionDetailActivity)
                }
                else -> {
                    PromotionSectionViewHolder.newInstance(holder, viewGroup)
                }
            }
        }
    }

    override fun showConnectionError() {
        // Nothing in this class makes the list visible again once it has been hidden.
        recycler_view.visibility = View.GONE
        error_message_text.visibility = View.VISIBLE
    }

    override fun showFeatureNotAvailable(feature: FeatureNotAvailableException) {
        conversionNavigator?.blockFeature(feature)
    }

    override fun showError(message: String) {
        snackbar(message)
    }

    // Opens a dialog holding a masked CPF input. Pressing search sends the filtered text and the
    // current context to the presenter and closes the dialog at once, without waiting for a reply.
    override fun onTicketButtonClick() {
        alert {
            customView {
                include<LinearLayout>(R.layout.dialog_promotion_cpf) {
                    val cpfInput = findViewById<CustomInputEditText>(R.id.cpf_input)
                    val searchButton = findViewById<Button>(R.id.search_button)
                    cpfInput.addTextChangedListener(CpfMaskTextWatcher)
                    searchButton.onClick {
                        presenter?.checkLuckyNumbersByCpf(context, cpfInput.text.toString().keepOnlyNumbers())
                        dismiss()
                    }
                }
            }
        }.show()
    }

    // Replaces the whole list and redraws every row, so row types are recomputed from the current
    // enrollment state.
    override fun showList(list: ArrayList<*>) {
        adapter.clear()
        adapter.addAll(list as ArrayList<Any>)
        adapter.notifyDataSetChanged()
    }

    // Starts PlayerService with the PLAY_PAUSE action, so the service itself decides whether to
    // play or pause.
    override fun resumePlayer() {
        val intent = Intent(act, PlayerService::class.java)
        intent.action = "fm.superplayer.jukebot.old.jukebot.player.PLAY_PAUSE"
        act.startService(intent)
    }

    override fun onPlayPauseClick(musicKey: String, isTrackHeaderPlaying: Boolean, samePlayable: Boolean) {
        // Pressing the button for the playable that is already loaded sends PAUSE to the service.
        // Any other track is handed to the presenter together with the header-playing flag.
        if (samePlayable) {
            val intent = Intent(act, PlayerService::class.java)
            intent.action = "fm.superplayer.jukebot.old.jukebot.player.PAUSE"
            act.startService(intent)
        } else {
            presenter?.playPromotionSong(musicKey, isTrackHeaderPlaying)
        }
    }

    // Stores the playable first so that onActivityResult can start it after CpfActivity returns.
    override fun startAnonymousEnroll(promotionPlayable: PromotionPlayable) {
        this.promotionPlayable = promotionPlayable
        CpfActivity.start(this, key)
    }

    // Branches are checked in order, and the first match decides the type. A list is classified by
    // its first element, so a list of PromotionRewards becomes PRIZES (3), and an empty or
    // unrecognized list becomes 0.
    override fun getItemViewType(position: Int): Int {
        val data = adapter.list[position]
        return when (data) {
            is PromotionCallToActionResponse -> {
                if (userEnrollment != null) {
                    ViewHolderType.LUCKYNUMBER
                } else {
                    ViewHolderType.LISTEN
                }
            }
            is PromotionDetail -> ViewHolderType.HEADER
            is PromotionFooter -> ViewHolderType.FOOTER
            is PromotionMediaVideo -> ViewHolderType.RESUME
            is PromotionMediaStory -> ViewHolderType.STORIES
            is PromotionWinners -> ViewHolderType.WINNERS
            is PromotionRuleDescription -> ViewHolderType.DESCRIPTION
            // This branch compares by equality, so the presenter can place the Int constant
            // LUCKYNUMBER_CHECK (11) in the list as a marker item.
            ViewHolderType.LUCKYNUMBER_CHECK -> ViewHolderType.LUCKYNUMBER_CHECK
            is List<*> -> {
                if (data.isNotEmpty()) {
                    when (data[0]) {
                        is PromotionRewards -> ViewHolderType.PRIZES
                        is PromotionMediaStory -> ViewHolderType.STORIES
                        is PromotionStep -> ViewHolderType.STEPS
                        else -> 0
                    }
                } else {
                    0
                }
            }
            else -> 0
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK from the anonymous-enroll request, with a stored playable, replays
        // playback. Every other request or result is ignored.
        when (resultCode) {
            RESULT_OK -> if (requestCode == CpfActivity.REQUEST_ANONIMOUS_ENROLL && promotionPlayable != null) {
                presenter?.play(promotionPlayable!!)
            }
        }
    }

    // Both streams are delivered on the main thread because their handlers show toasts and touch
    // views. The subscriptions join the composite so that onStop ends them.
    private fun onSubscribable() {
        playerPromotionListener?.let { playerPromotionListener ->
            playerPromotionListener.playerDidReachPromotionEnd()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        onEnrolled(it)
                    }, {
                        // A failure of the promotion-end stream is treated as an enrollment error.
                        showEnrollmentError(it)

                    }).let { addSubscription(it) }

            playerPromotionListener.playerEnrollmentError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        showEnrollmentError(it)
                    }, {
                        showEnrollmentError(it)
                    })
                    .let { addSubscription(it) }
        }
    }

    // An ApiExcepiton shows its own message, and any other throwable shows the generic enroll
    // error string. The stored error is then cleared so onResume does not show it a second time.
    private fun showEnrollmentError(it: Throwable) {
        if (it is ApiExcepiton) {
            Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ctx, R.string.promotion_enroll_error_message, Toast.LENGTH_SHORT).show()
        }
        playerPromotionListener?.promotionEnrollError = null
    }

    // The promotion data is fetched again even when no enroll result is given. Navigation happens
    // only for a non-null result, and the stored result is cleared at the end.
    private fun onEnrolled(it: PromotionEnroll?) {
        presenter?.fetchData()
        if (it != null) {
            promotionEnrollNavigator?.navigate(it)
        }
        playerPromotionListener?.promotionEnroll = null
    }

    // Types with no branch here (LISTEN, DESCRIPTION, STEPS and 0) all use the listen layout as
    // their placeholder.
    override fun getPlaceholderLayoutResId(viewType: Int): Int {
        return when (viewType) {
            ViewHolderType.HEADER -> R.layout.item_promotion_detail_header
            ViewHolderType.PRIZES -> R.layout.item_promotion_detail_prizes
            ViewHolderType.FOOTER -> R.layout.item_promotion_detail_footer
            ViewHolderType.RESUME -> R.layout.item_promotion_detail_resume
            ViewHolderType.STORIES -> R.layout.item_promotion_stories_one
            ViewHolderType.WINNERS -> R.layout.item_promotion_detail_winners
            ViewHolderType.LUCKYNUMBER -> R.layout.item_promotion_detail_lucknumber
            ViewHolderType.LUCKYNUMBER_CHECK -> R.layout.item_promotion_button_two
            else -> R.layout.item_promotion_detail_listen
        }
    }

    // These are the row types used by the adapter hooks. The value 0 is left free as the fallback
    // type for unknown items.
    object ViewHolderType {
        const val HEADER = 1
        const val LISTEN = 2
        const val PRIZES = 3
        const val FOOTER = 4
        const val RESUME = 5
        const val WINNERS = 6
        const val LUCKYNUMBER = 7
        const val STORIES = 8
        const val DESCRIPTION = 9
        const val STEPS = 10
        const val LUCKYNUMBER_CHECK = 11
    }

    companion object {
        /**
         * The extra keys must match the ones read in getDataFromExtras. The image URL is stored
         * under "image".
         */
        fun start(context: Context, key: String, status: String, imageUrl: String, title: String) {
            context.startActivity<PromotionDetailActivity>(
                    "key" to key,
                    "image" to imageUrl,
                    "status" to status,
                    "title" to title)
        }
    }

    // Both the "promotions/" and "promotion/" link forms resolve here. A "teaser" status opens the
    // teaser screen and any other status opens this screen. MainActivity is placed beneath either
    // one, so pressing back returns to it.
    object DeepLinkPromotionDetailIntent {
        @JvmStatic
        @DeepLinkProvider("promotions/{key}?status={status}", "promotion/{key}?status={status}")
        fun startDeepLink(context: Context, extras: Bundle): TaskStackBuilder {
            val intent: Intent

            if (extras.getString("status") == "teaser") {
                intent = Intent(context, PromotionTeaserNotificationActivity::class.java)
            } else {
                intent = Intent(context, PromotionDetailActivity::class.java)
            }

            val ma = Intent(context, MainActivity::class.java)
            val builder = TaskStackBuilder.create(context)
            builder.addNextIntent(ma)
            builder.addNextIntent(intent)
            return builder
        }

    }

}

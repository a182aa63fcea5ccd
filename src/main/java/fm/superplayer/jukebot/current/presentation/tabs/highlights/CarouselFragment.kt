/*
 * Shows one highlight card in the carousel, using the card and its place that newInstance stores
 * in the arguments. REGULAR cards get title, subtitle and image. Other sizes get a full image with
 * optional action and close buttons. Taps, long presses, dismissals and the first card's view post
 * EventBus events before acting. Dismissal runs through CarouselPresenter, which calls back
 * onCardDismiss, and that is forwarded to the listener set by addOnDismissListener. onCreate must
 * inject the fields before any click reads them.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.HighlightsCardViewEvent
import fm.superplayer.jukebot.current.model.HighlightsDismissEvent
import fm.superplayer.jukebot.current.model.HighlightsLongPressEvent
import fm.superplayer.jukebot.current.model.HighlightsTapEvent
import fm.superplayer.jukebot.shared.AuthNavigator
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.alert
import org.jetbrains.anko.browse

class CarouselFragment : Fragment(),
    CarouselView,
    View.OnClickListener,
    View.OnLongClickListener,
    CustomBottomSheetDismissCallback {

    companion object {
        /**
         * Stores the card and its carousel place under the "highlight", "position" and "outOf"
         * keys that the lazy properties read back. Because they go in the arguments, the values
         * survive fragment recreation.
         */
        fun newInstance(mock: Highlight, position: Int, outOf: Int): CarouselFragment {
            val fragment = CarouselFragment()
            val bundle = Bundle()
            bundle.putParcelable("highlight", mock)
            bundle.putInt("position", position)
            bundle.putInt("outOf", outOf)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These fields are injected in onCreate. The SUBSCRIBE tap and onDismissClick read
     * accountCache, so both rely on onCreate having run.
     */
    @Inject lateinit var accountCache: SingleCache<Account>
    @Inject lateinit var authNavigator: AuthNavigator
    @Inject lateinit var subscriptionNavigator: SubscriptionNavigator

    /**
     * The presenter is built on first use with this fragment as its CarouselView, so its
     * onCardDismiss calls come back here.
     */
    private val presenter by lazy { CarouselPresenter(this) }
    /**
     * Stays null until addOnDismissListener is called; until then onCardDismiss does nothing.
     */
    private var dismissCallback: DismissCardListener? = null
    /**
     * The cast is non-null, so the first access throws if the arguments or the parcelable are
     * missing. The fragment has to be created through newInstance.
     */
    private val highlight by lazy {
        arguments?.getParcelable("highlight") as Highlight
    }
    /**
     * Null only when there are no arguments; every event payload falls back to 0 in that case.
     */
    private val position by lazy {
        arguments?.getInt("position")
    }
    private val outOf by lazy {
        arguments?.getInt("outOf")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before onCreateView, so the lateinit fields are set before any click
        // handler can fire.
        FragmentComponent
            .init(this)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView: View?

        if (highlight.size == HighlightSizeType.REGULAR) {
            fragmentView = inflater.inflate(R.layout.item_highlights_type_one, container, false)
            val cardTitle = fragmentView.findViewById<TextView>(R.id.cardTitle)
            cardTitle.text = highlight.title
            val cardSubtitle = fragmentView.findViewById<TextView>(R.id.cardSubtitle)
            cardSubtitle.text = highlight.description
            val cardImage = fragmentView.findViewById<SimpleDraweeView>(R.id.cardImage)
            cardImage.setImageURI(highlight.media.url)
        } else {
            fragmentView = inflater.inflate(R.layout.item_highlights_type_two, container, false)
            val cardImage = fragmentView.findViewById<SimpleDraweeView>(R.id.cardFullImage)
            cardImage.setImageURI(highlight.media.url)

            // handle call to action button
            if (highlight.options.show_call_to_action) {
                // The button shows the call_to_action text, and its clicks go to the same onClick
                // as the card body.
                fragmentView.findViewById<Button>(R.id.btnAction).apply {
                    text = highlight.call_to_action
                    visibility = View.VISIBLE
                    setOnClickListener(this@CarouselFragment)
                }
            } else {
                fragmentView.findViewById<Button>(R.id.btnAction).apply {
                    visibility = View.GONE
                }
            }

            // handle dismiss button
            if (highlight.options.dismissable) {
                fragmentView.findViewById<LinearLayout>(R.id.btnClose).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // The dismiss event is posted when the close button is tapped, before the
                        // dialog is answered, so it is posted even if the user then cancels.
                        EventBus.getDefault().post(
                            HighlightsDismissEvent(
                                highlightId = highlight._id,
                                contentType = highlight.content.type?.name ?: "",
                                contentKey = highlight.content.key,
                                cardType = highlight.size.name,
                                position = position ?: 0,
                                outOf = outOf ?: 0
                            )
                        )
                        // Only "remove" leads on to onDismissClick. If there is no activity, no
                        // dialog is shown.
                        activity?.alert(R.string.dismiss_card_message, R.string.dismiss_card_title) {
                            positiveButton(R.string.remove) { onDismissClick() }
                            negativeButton(R.string.cancel) { }
                        }?.show()
                    }
                }
            } else {
                fragmentView.findViewById<LinearLayout>(R.id.btnClose).apply {
                    visibility = View.GONE
                }
            }
        }

        // Runs on every view creation but posts only for the card at position 0.
        trackHighlightViewIfNeeded()

        // handle listeners
        fragmentView.setOnClickListener(this)
        // The handler returns true, so a long press is consumed and does not also fire onClick.
        fragmentView.setOnLongClickListener(this)

        return fragmentView
    }

    /**
     * Handles both the card body and the call-to-action button. The tap event is always posted
     * first, whatever the content type.
     */
    override fun onClick(view: View) {
        val contentType = highlight.content.type
        val postAction = highlight.content.deepLink
        EventBus.getDefault().post(
            HighlightsTapEvent(
                highlightId = highlight._id,
                contentType = highlight.content.type?.name ?: "",
                contentKey = highlight.content.key,
                cardType = highlight.size.name,
                position = position ?: 0,
                outOf = outOf ?: 0
            )
        )
        // Six types open deepLink through a browse intent, LINK opens content.link instead, and
        // SUBSCRIBE checks login. A null URL or any other type does nothing beyond the event.
        when (contentType) {
            HighlightContentType.ALBUM -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.CATEGORY -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.ARTIST -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.PROMOTION -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.FILTER -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.PLAYLIST -> {
                if (postAction != null) {
                    activity?.browse(postAction)
                }
            }
            HighlightContentType.LINK -> {
                val link = highlight.content.link
                if (link != null) {
                    activity?.browse(link)
                }
            }
            HighlightContentType.SUBSCRIBE -> {
                // Reads the cached account once. A null account counts as logged out and goes to
                // login. A cache error is dropped, so the tap only posts its event.
                accountCache.get().subscribe(
                    { account ->
                        val isLoggedIn: Boolean = account?.isLoggedIn ?: false
                        if (isLoggedIn) {
                            subscriptionNavigator.startSubscriptionActivity()
                        } else {
                            authNavigator.navigateToLogin()
                        }
                    },
                    { /*Ignored*/ }
                )
            }
            else -> {
                // Ignored
            }
        }
    }

    /**
     * Called by the presenter when dismissal finishes and passed on to the listener, so the host
     * can remove this card.
     */
    override fun onCardDismiss() {
        dismissCallback?.onDismissCard()
    }

    /**
     * Also reached from the bottom sheet, since this fragment is registered as its dismiss
     * callback.
     */
    override fun onDismissClick() {
        presenter.dismissHighlight(accountCache, id = highlight._id)
    }

    override fun onLongClick(view: View): Boolean {
        // The sheet receives the same card, position and count, with null position or count passed
        // as 0.
        val bottomSheetFragment = HighlightsBottomSheet.newInstance(
            highlight = highlight,
            cardPosition = position ?: 0,
            cardOutOf = outOf ?: 0,
        )
        bottomSheetFragment.addDismissCallback(this)
        // When fragmentManager is null no sheet is shown, but the long-press event is still
        // posted.
        fragmentManager?.let { bottomSheetFragment.show(it, "CarouselBts") }
        EventBus.getDefault().post(
            HighlightsLongPressEvent(
                highlightId = highlight._id,
                contentType = highlight.content.type?.name ?: "",
                contentKey = highlight.content.key,
                cardType = highlight.size.name,
                position = position ?: 0,
                outOf = outOf ?: 0
            )
        )
        return true
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun addOnDismissListener(callback: DismissCardListener) {
        dismissCallback = callback
    }

    private fun trackHighlightViewIfNeeded() {
        // position is nullable, so null never equals 0. For position 0 of outOf 5, one view event
        // is posted each time the view is created.
        if (position == 0) EventBus.getDefault().post(
            HighlightsCardViewEvent(
                highlightId = highlight._id,
                contentType = highlight.content.type?.name ?: "",
                contentKey = highlight.content.key,
                cardType = highlight.size.name,
                position = position ?: 0,
                outOf = outOf ?: 0
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

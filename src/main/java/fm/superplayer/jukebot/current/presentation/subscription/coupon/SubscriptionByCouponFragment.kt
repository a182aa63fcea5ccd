/*
 * Runs the coupon entry screen: each edit of the coupon field goes to the presenter, and the
 * presenter answers through the view callbacks here, which toggle the continue button, the loading
 * and verified icons, the error text, the partner image and the partner grid. An optional
 * CouponStatus travels in the fragment arguments from start(). When the view attaches, a coupon
 * that has a value is handed to the presenter and shown in the field. Loading and the
 * additional-info screen are passed to the host activity only when it is a
 * SubscriptionByCouponActivity, and partner taps come back from the adapter through onClick.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.app.Fragment
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.snackbar.Snackbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponView.EditTextState
import fm.superplayer.jukebot.current.presentation.tabs.promotions.stories.ImageLoaderListener
import fm.superplayer.jukebot.current.utils.ClickHandler
import fm.superplayer.jukebot.current.utils.extensions.alphaFadeInAnimation
import fm.superplayer.jukebot.current.utils.extensions.alphaFadeOutAnimation
import fm.superplayer.jukebot.current.utils.extensions.visibleOrInvisible
import fm.superplayer.jukebot.old.jukebot.utils.KeyboardUtils
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_subscribe_by_coupon.*

class SubscriptionByCouponFragment : SubscriptionByCouponBaseFragment<SubscriptionByCouponPresenter>(),
        SubscriptionByCouponView, ClickHandler<PartnerViewModel> {

    // Every call goes through ?., so while this is null each presenter call is silently skipped.
    override var presenter: SubscriptionByCouponPresenter? = null

    // Keeps the last controller built for a partner image; the same object is also set on
    // imageView.
    private var controller: DraweeController? = null

    // Assigned in onActivityCreated, so calling updatePartners before that throws
    // UninitializedPropertyAccessException.
    private lateinit var adapter: SubscriptionByCouponPartnerAdapter

    @Inject
    lateinit var subscriptionNavigator: SubscriptionNavigator

    // Injection fills subscriptionNavigator, which bindNavigator returns.
    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        super.attachViewToPresenter()

        // firstStart comes from the base class and lets the presenter tell a first attach from a
        // later one.
        presenter?.onAttachView(this, firstStart)
        // Arguments exist only when start() got a non-null coupon, and a coupon whose couponValue
        // is null is ignored here.
        arguments?.let {
            val viewModel = it.getParcelable<CouponStatus>(COUPON_KEY)
            viewModel?.let { coupon ->
                if (coupon.couponValue != null) {
                    presenter?.run(coupon)
                    val editText = couponInputEditText
                    // If the TextWatcher from onActivityCreated is already registered, this
                    // setText also reaches presenter.onTextChanged with the same value.
                    editText.setText(coupon.couponValue)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscribe_by_coupon, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        close_button.setOnClickListener {
            activity.onBackPressed()
        }
        // The presenter is called only when the terms box is ticked; otherwise a snackbar is shown
        // and the click ends.
        continueButton.setOnClickListener {
            // The terms have to be accepted before continuing
            if (!terms_check.isChecked) {
                Snackbar.make(it, R.string.subscribe_message_error_assign_terms, Snackbar.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            presenter?.onContinueClicked()
        }

        // Forwards the whole current text on every change, typed or set in code, so the presenter
        // always sees the full value and not a delta.
        couponInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    presenter?.onTextChanged(s.toString())
                }
            }
        })

        // The keyboard send action counts only while continueButton is enabled, so it follows the
        // enabled state the presenter sets through updateButton. It returns true only then, and
        // every other action keeps its default handling.
        couponInputEditText.setOnEditorActionListener { _, i, _ ->
            var handled = false
            if (i == EditorInfo.IME_ACTION_SEND && continueButton.isEnabled) {
                KeyboardUtils.forceHideKeyboard(activity, couponInputEditText.windowToken)
                presenter?.onContinueClicked()
                handled = true
            }
            handled
        }

        // Setup partners
        val adapter = SubscriptionByCouponPartnerAdapter(this)
        this.adapter = adapter
        recyclerView.adapter = adapter
        // Stops the list from taking part in nested scrolling, so it moves with the surrounding
        // layout.
        recyclerView.isNestedScrollingEnabled = false
    }

    override fun bindNavigator(): SubscriptionNavigator {
        return subscriptionNavigator
    }

    // The fade-in runs only when the state really changes: false to true fades, but true to true
    // does not.
    override fun updateButton(enabled: Boolean) {
        if (continueButton.isEnabled != enabled) {
            continueButton.alphaFadeInAnimation()
        }
        continueButton.isEnabled = enabled
    }

    // Each state shows at most one of the progress bar and the verified icon; NONE hides both.
    override fun updateEditTextState(state: SubscriptionByCouponView.EditTextState) {
        when (state) {
            EditTextState.NONE -> {
                loadingProgressBar.visibility = View.GONE
                verifiedImageView.visibility = View.GONE
            }
            EditTextState.LOADING -> {
                loadingProgressBar.visibility = View.VISIBLE
                verifiedImageView.visibility = View.GONE
            }
            EditTextState.VALID -> {
                loadingProgressBar.visibility = View.GONE
                verifiedImageView.visibility = View.VISIBLE
            }
        }
    }

    override fun updateError(visible: Boolean, reason: Int?) {
        // Maps the presenter's reason code to a message: 1 or 2 give not found, 3 expired, 4 used,
        // and null or any other value invalid.
        val reasonId = when (reason) {
            1, 2 -> R.string.coupon_not_found
            3 -> R.string.coupon_expired
            4 -> R.string.coupon_used
            else -> R.string.coupon_invalid
        }
        invalidCouponTextView.visibility = visibleOrInvisible(visible)
        // The text is updated even when the view is hidden, so it is already right when it next
        // becomes visible.
        invalidCouponTextView.text = getString(reasonId)
    }

    override fun updatePartnerImage(url: String?) {
        url?.let {
            val request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(it))
                .apply {
                    // FULL_FETCH as the lowest permitted level lets the image be fetched from its
                    // source, not only from cache.
                    lowestPermittedRequestLevel = ImageRequest.RequestLevel.FULL_FETCH
                }
                .build()

            controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(object : ImageLoaderListener() {

                    // A failed load leaves the current image as it is.
                    override fun onFailure(id: String?, throwable: Throwable?) {
                        // Do nothing
                    }

                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        // Fades the image in only once the final image is set.
                        imageView.alphaFadeInAnimation()
                    }
                })
                .build()
            imageView.controller = controller
        } ?: run {
            // A null url fades out any shown image and clears the controller only after the
            // animation ends; if there is no controller, nothing happens.
            if (imageView.controller != null) {
                imageView.alphaFadeOutAnimation {
                    imageView.controller = null
                }
            }
        }
    }

    override fun updatePartners(partners: List<PartnerViewModel>) {
        // The column count is the partner count, up to 3: 2 partners give 2 columns, while 5 give
        // 3 columns over two rows. An empty list hides the heading and keeps the old layout
        // manager.
        if (partners.size >= 3) {
            recyclerView.layoutManager = GridLayoutManager(activity, 3)
        } else if (partners.isEmpty()) {
            partnersTextView.visibility = View.INVISIBLE
        } else {
            recyclerView.layoutManager = GridLayoutManager(activity, partners.size)
        }
        adapter.setDataSource(partners)
    }

    override fun navigate(destination: CouponDestination, couponStatus: CouponStatus) {
        // Only ADDITIONAL_INFO is handled here; every other destination goes to the base class.
        if (destination == CouponDestination.ADDITIONAL_INFO){
            showAdditionalInfoScreen(couponStatus)
        } else{
            super.navigate(destination, couponStatus)
        }
    }

    private fun showAdditionalInfoScreen(coupon: CouponStatus) {
        // If the host activity is another type, this call does nothing; the same holds for
        // showLoading and hideLoading.
        if (activity is SubscriptionByCouponActivity) {
            (activity as SubscriptionByCouponActivity).showAdditionalInfoScreen(coupon)
        }
    }

    override fun showLoading() {
        if (activity is SubscriptionByCouponActivity) {
            (activity as SubscriptionByCouponActivity).startLoading()
        }
    }

    override fun hideLoading() {
        if (activity is SubscriptionByCouponActivity) {
            (activity as SubscriptionByCouponActivity).stopLoading()
        }
    }

    override fun startLoading(resId: Int) {
        // Posted to the UI thread so the presenter may call it from a background thread.
        activity.runOnUiThread {
            if (activity is SubscriptionByCouponActivity) {
                (activity as SubscriptionByCouponActivity).startLoading(resId)
            }
        }
    }

    // Called by the adapter's view holders through the ClickHandler passed in onActivityCreated.
    override fun onClick(item: PartnerViewModel) {
        presenter?.onPartnerClicked(item)
    }

    override fun showBottomToast(message: String?) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val COUPON_KEY = "coupon_key"
        /**
         * Without a coupon no arguments are set, so attachViewToPresenter skips the prefill step.
         */
        fun start(couponStatus: CouponStatus?): Fragment {
            return SubscriptionByCouponFragment().apply {
                if (couponStatus != null) {
                    val bundle = Bundle()
                    bundle.putParcelable(COUPON_KEY, couponStatus)
                    arguments = bundle
                }
            }
        }
    }
}

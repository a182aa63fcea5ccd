/*
 * Fragment for the checkout header. It shows a title and a bottom message, plus either a swipeable
 * carousel of items with one shared image and page dots, or a fixed image with text built from the
 * plan arguments. The presenter drives setup through the view callbacks and owns whether the
 * header is expandable and which item is selected. The fragment keeps the expanded flag and the
 * last page itself. On a toggle, several animations read the flag before it flips, so each one
 * picks the target for the opposite state.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header

import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.presentation.mvp.MvpFragment
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselItem
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselPagerAdapter
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.FadePageTransformer
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.jukebot.utils.AnimUtils
import fm.superplayer.jukebot.shared.PlansProvider

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.ctx

import rx.Observable

class CheckoutHeaderFragment : MvpFragment<CheckoutHeaderPresenter>(), CheckoutHeaderView {

    // region Inject -------------------------------------------------------------------------------
    @Inject override var presenter: CheckoutHeaderPresenter? = null
    /**
     * Used only to look up a plan's name by SKU when the arguments carry no coupon status.
     */
    @Inject var planProvider: PlansProvider? = null
    // endregion -----------------------------------------------------------------------------------

    lateinit var adapter: CheckoutHeaderCarouselPagerAdapter

    // region Views --------------------------------------------------------------------------------
    private val container by lazy { view?.findViewById<View>(R.id.checkoutHeaderContainer) as RelativeLayout }
    private val icon by lazy { view?.findViewById<View>(R.id.checkoutHeaderCollapseExpandIconV2) as ImageView }
    private val carousel by lazy { view?.findViewById<View>(R.id.checkoutHeaderCarousel) as ViewPager }
    private val dots by lazy { view?.findViewById<View>(R.id.checkoutHeaderDots) as TabLayout }
    private val title by lazy { view?.findViewById<View>(R.id.checkoutHeaderTitle) as TextView }
    private val bottomMessage by lazy { view?.findViewById<View>(R.id.checkoutHeaderBottomMessage) as TextView }
    private val image by lazy { view?.findViewById<View>(R.id.checkoutHeaderCarouselImage) as ImageView }
    private val noCarouselImage by lazy { view?.findViewById<View>(R.id.checkoutHeaderImage) as ImageView }
    private val noCarouselText by lazy { view?.findViewById<View>(R.id.checkoutHeaderNoCarouselText) as TextView }
    // endregion -----------------------------------------------------------------------------------

    private val component by lazy { FragmentComponent.init(this) }
    /**
     * Holds the previously selected page, which gives the swipe direction.
     */
    private var pagerViewLastPage = 0
    /**
     * Starts collapsed and is flipped only at the end of toggleHeaderState.
     */
    private var isExpanded = false

    override fun assignDependencies() = component.inject(this)

    override fun attachViewToPresenter() {
        // firstStart comes from the MvpFragment base and is passed along so the presenter can tell
        // a first start apart.
        presenter?.onAttachView(this, firstStart)
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater!!.inflate(R.layout.fragment_checkout_header, container, false)

    // region Views setup --------------------------------------------------------------------------
    private val iconVisibility get() = if (presenter?.isExpandable == true) View.VISIBLE else View.GONE

    override fun setupTitle(title: String) {
        this.title.text = title
    }

    override fun setupBottomMessage(message: String) {
        bottomMessage.text = message
    }

    override fun setupCarousel(carouselItems: Array<CheckoutHeaderCarouselItem>) {
        // The adapter must exist before listeners go on the pager that shows it.
        loadCarouselItems(carouselItems)
        setupCarouselListeners()
    }

    private fun loadCarouselItems(items: Array<CheckoutHeaderCarouselItem>) {
        // A recreated adapter takes the current expanded state so its pages match the header.
        adapter = CheckoutHeaderCarouselPagerAdapter(items).apply {
            isExpanded = this@CheckoutHeaderFragment.isExpanded
        }

        carousel.adapter = adapter
        carousel.setPageTransformer(false, FadePageTransformer())
        adapter.notifyDataSetChanged()
        // Shows the presenter's selected item's image before any swipe happens.
        setCarouselImage(presenter?.selectedItem)
        // The dots build their tabs from the pager's adapter, so this must follow the adapter
        // assignment.
        dots.setupWithViewPager(carousel)
    }

    private fun setCarouselImage(item: CheckoutHeaderCarouselItem?) {
        // A null item leaves the previous image in place.
        item?.let { image.setImageResource(it.image) }
    }

    private fun setupCarouselListeners() {
        carousel.addOnPageChangeListener(carouselPageChangeListener)
    }

    private val carouselPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            // Computed before the last page is overwritten. For example, going from page 1 to 2
            // gives true, and from 2 to 1 gives false.
            val isMovingRight = pagerViewLastPage < position
            pagerViewLastPage = position
            presenter?.selectedItemPosition = position
            animateCarouselImageChange(isMovingRight)
            // When the header is expandable but collapsed, a swipe asks the presenter to handle it
            // as a collapse/expand click.
            if (shouldCollapseHeaderOnSwipe()) presenter?.onCollapseExpandClicked()
        }
    }

    private fun animateCarouselImageChange(movingRight: Boolean) {
        // fillAfter keeps the animation's final frame on the image after it ends.
        AnimationUtils.loadAnimation(activity, R.anim.checkout_header_image_change_animation).run {
            fillAfter = true
            image.startAnimation(this)
        }
        // The image resource switches to the newly selected item as soon as the animation starts.
        setCarouselImage(presenter?.selectedItem)
    }

    private fun shouldCollapseHeaderOnSwipe(): Boolean {
        // The !! throws if there is no presenter or isExpandable is null.
        return presenter?.isExpandable!! && !isExpanded
    }

    override fun setupCollapseExpandIcon() {
        icon.visibility = iconVisibility
        icon.setOnClickListener { presenter?.onCollapseExpandClicked() }
    }

    /**
     * Every animation below reads isExpanded before the flip on the next lines, so they animate
     * toward the new state.
     */
    override fun toggleHeaderState() {
        animateIcon()
        animateContainer()
        animateBottomMessage()
        animateCarouselText()
        animateCarouselImageScale()
        isExpanded = !isExpanded
        // Keeps the adapter's pages in step with the flipped state.
        adapter.setExpanded(isExpanded)
    }

    private fun animateIcon() {
        AnimatorInflater.loadAnimator(activity, rotationAnimatorResource).run {
            setTarget(icon)
            start()
        }
    }

    /**
     * If the header is currently expanded, the icon rotates to its collapsed pose, and otherwise
     * to its expanded pose.
     */
    private val rotationAnimatorResource get() =
        if (isExpanded) R.animator.checkout_header_icon_rotation_collapse
        else R.animator.checkout_header_icon_rotation_expand

    private fun animateContainer() {
        // Animates from the current laid-out height to the target height, for example from the
        // collapsed dimension up to the expanded one.
        ValueAnimator.ofInt(container.measuredHeight, containerHeight)
                .apply { addUpdateListener { getContainerAnimatorListener(it, container) } }
                .start()
    }

    /**
     * Read before the flip. An expanded header targets the collapsed height, and a collapsed one
     * targets the expanded height.
     */
    private val containerHeight get() = if (isExpanded)
            resources.getDimensionPixelSize(R.dimen.checkout_header_collapsed_height)
        else
            resources.getDimensionPixelSize(R.dimen.checkout_header_expanded_height)

    private fun getContainerAnimatorListener(animator: ValueAnimator, view: View) {
        view.layoutParams.apply {
            // Reassigning the params on each frame makes the view lay out again at the animated
            // height.
            height = animator.animatedValue as Int
            view.layoutParams = this
        }
    }

    private fun animateBottomMessage() {
        // Collapsing hides the message at once. Expanding fades it in after a 250 ms timer, using
        // the icon animation's duration.
        if (isExpanded) {
            bottomMessage.visibility = View.GONE
        } else {
            Observable.timer(250, TimeUnit.MILLISECONDS)
                    .saveMainThread()
                    .toCompletable()
                    .subscribe {
                        AnimUtils.setFadeInAnimation(bottomMessage,
                                activity.resources.getInteger(R.integer.checkout_header_icon_animation_duration))
                    }
        }
    }

    private fun animateCarouselText() {
        // Same pre-flip rule: a header that is expanded now is collapsing, so its carousel text
        // hides.
        if (isExpanded) adapter.hideCarouselText() else adapter.showCarouselText()
    }

    private fun animateCarouselImageScale() {
        AnimationUtils.loadAnimation(activity, imageScaleAnimation).run {
            fillAfter = true
            image.startAnimation(this)
        }
    }

    /**
     * Scales the image down on collapse and up on expand.
     */
    private val imageScaleAnimation get() =
        if (isExpanded) R.anim.checkout_header_image_scale_down
        else R.anim.checkout_header_image_scale_up
    // endregion Views setup -----------------------------------------------------------------------

    override fun setupHeaderWithoutCarousel() {
        // Replaces the carousel's icon, title and image with the fixed image and text.
        icon            .visibility = View.GONE
        title           .visibility = View.GONE
        image           .visibility = View.GONE
        noCarouselImage .visibility = View.VISIBLE
        noCarouselText  .visibility = View.VISIBLE
        loadNoCarouselText()
    }

    private fun loadNoCarouselText() {
        // The SKU falls back to an empty string, but it is used only when no coupon status
        // parcelable is present, because the coupon takes precedence.
        val sku = arguments.getString("plan_sku", "")
        arguments?.getParcelable<CouponStatus>("coupon_status")
                ?.let(this::setupNoCarouselTextForCoupon)
                ?: setupNoCarouselTextForSku(sku)
    }

    private fun setupNoCarouselTextForCoupon(status: CouponStatus) {
        noCarouselText.text = getString(R.string.checkout_header_title_no_carousel,
                when (status.toSubscriptionPlan().type) {
                    PlanType.SUPERPREMIUM -> getString(R.string.super_premium)
                    else -> getString(R.string.premium)
                }.capitalize())
    }

    private fun setupNoCarouselTextForSku(sku: String) {
        // If there is no provider, or it returns null, the text stays unset. A lookup error shows
        // a generic toast and finishes the activity.
        planProvider?.get(sku)
                ?.subscribe( { noCarouselText.text = getString(R.string.checkout_header_title_no_carousel, it.name) },
                             { Toast.makeText(ctx, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
                               activity.finish() })
    }

    companion object {
        fun newInstance(bundle: Bundle?): CheckoutHeaderFragment {
            // Throws IllegalArgumentException when the bundle is null or lacks plan_sku. The
            // bundle then becomes the fragment's arguments as is.
            require(bundle?.containsKey("plan_sku") == true) { "The arguments have to have the key plan_sku" }
            return CheckoutHeaderFragment().apply { arguments = bundle }
        }
    }
}

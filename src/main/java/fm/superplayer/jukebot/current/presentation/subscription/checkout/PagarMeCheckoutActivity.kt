/*
 * Runs the checkout screen for a plan. startMe puts the plan SKU and an optional coupon into the
 * intent extras, and both the header fragment and the checkout fragment read those extras. When
 * the checkout fragment calls onClickCheckout, the Checkout is stored and sent down one of two
 * paths. The upgrade path runs if loadAccount found the account on PREMIUM_OLD; otherwise a new
 * subscription is made, which may also enroll a pending promotion. So loadAccount has to finish
 * before the click to steer the path. Each success posts EventBus tracking events and shows a
 * result, and each failure shows the failure fragment or a toast.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.exceptions.ApiExcepiton
import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.OldSubscriptionPlan
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.CheckoutHeaderFragment
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.core.model.subscribeOnce
import fm.superplayer.jukebot.old.metrics.events.subscription.PayEvent
import fm.superplayer.jukebot.old.metrics.events.subscription.SubscriptionChangeEvent
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity
import fm.superplayer.jukebot.old.subscription.fragment.FailureSubscribeFragment
import fm.superplayer.jukebot.old.subscription.utils.UpgradeResultHandler

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.toast

import rx.Observable

open class PagarMeCheckoutActivity : OneFragmentSubscriptionActivity(), PagarMeCheckoutFragment.PagarMeCheckoutListener,
                                 FailureSubscribeFragment.OnFailureSubcription {

  private val header: FrameLayout by lazy { findViewById(R.id.layout_activity_pagar_me_checkout_header) as FrameLayout }

  @Inject lateinit var promotionUseCase: PromotionUseCase
  @Inject lateinit var promotionCache: PromotionCache

  private var checkout: Checkout? = null
  /**
   * Set when the promotion enrollment fails. It is passed to the success fragment and nothing in
   * this class resets it.
   */
  var hadEnrollmentError: Boolean = false
  private var oldSubscriptionPlan: OldSubscriptionPlan? = null
  private var contentFragment: PagarMeCheckoutFragment? = null
  private var upgradeResultHandler: UpgradeResultHandler? = null

  var account: Account? = null
  private var wasPremiumOld = false

  companion object {
    /**
     * A bundle passed in is reused as is, with "plan_sku" and an optional "coupon_status" added to
     * it.
     */
    fun startMe(context: Context, planSku: String, couponStatus: CouponStatus? = null, bundle: Bundle? = null) {
      val intent = Intent(context, PagarMeCheckoutActivity::class.java)
      val bundleToSend = bundle ?: Bundle()
      bundleToSend.putString("plan_sku", planSku)
      if (couponStatus != null) {
        bundleToSend.putParcelable("coupon_status", couponStatus)
      }
      intent.putExtras(bundleToSend)

      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Pads the header down by the status bar height so its content sits below the status bar.
    header.setPadding(0, statusBarHeight, 0, 0)
    attachHeaderFragment()
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  /**
   * Falls back to Unit when no content fragment is attached, so the override still returns Unit.
   */
  override fun showLoading() = contentFragment?.showSubscribeLoader() ?: Unit

  override fun hideLoading() = contentFragment?.hideSubscribeLoader() ?: Unit

  override fun onClickCheckout(checkout: Checkout) {
    this.checkout = checkout
    subscribeCheckout()
  }

  /**
   * Results arrive on the main thread. A null account leaves the old plan, the upgrade handler and
   * wasPremiumOld unset, so checkout then takes the subscription path.
   */
  override fun loadAccount(onLoad: (Account?) -> Unit) {
    accountRepository.get().saveMainThread().subscribeOnce({ account ->
      account?.let {
        oldSubscriptionPlan = OldSubscriptionPlan(it.currentPlan, it.subscription?.plan ?: "")
        upgradeResultHandler = UpgradeResultHandler(this, it.currentPlan)
        wasPremiumOld = it.isSubscribedOn(PlanType.PREMIUM_OLD)
      }
      onLoad(account)
    })
  }

  override fun onTryAgainClicked(clicked: Boolean) {
    if (clicked) {
      subscribeCheckout()
    }
  }

  private fun subscribeCheckout() {
    // Retrying before any checkout was clicked does nothing.
    if (checkout == null) return
    if (wasPremiumOld) startUpgrade() else startSubscription()
  }

  private fun stopLoadingAndShowErrorMessage() {
    hideLoading()
    showFailureFragment(true)
  }

  private fun startUpgrade() {
    // checkout is non-null here because subscribeCheckout checks it before calling.
    accountRepository.upgradePlan(checkout!!)
        .observeOnMainThread()
        .subscribeOnce({
          // A null result is handled the same way as the error callback.
          if (it == null) {
            stopLoadingAndShowErrorMessage()
            return@subscribeOnce
          }

          checkout?.let { checkout ->
            trackUpgradeSubscription(checkout.subscriptionPlan)
            trackPayment(checkout.subscriptionPlan)
            upgradeResultHandler?.let { handler ->
              handler.handle(it, checkout.subscriptionPlan.type)
              hideLoading()
            }
          }
        }, { stopLoadingAndShowErrorMessage() })
  }

  private fun trackUpgradeSubscription(plan: SubscriptionPlan) {
    // Pairs the new plan with the previous plan's type and name taken from loadAccount. Nothing is
    // posted if no account was loaded.
    oldSubscriptionPlan?.let { EventBus.getDefault().post(SubscriptionChangeEvent(plan, it.type, it.name)) }
  }

  private fun startSubscription() {
    // Without a pending promotion key, this plain subscription observable is used as is.
    var secondEnrollmentObservable = accountRepository.subscribePlan(checkout!!)
    if (promotionCache.secondEnrollmentKey != null) {
      // Enroll in the pending promotion; a failed enrollment is flagged but still completes the subscription.
      secondEnrollmentObservable = secondEnrollmentObservable
          .flatMap { account ->
            this.account = account
            // Runs only after the subscription succeeds, and keeps the returned account for later.
            promotionUseCase.saveUserEnrolment(promotionCache.secondEnrollmentKey!!, null)
                .onErrorReturn {
                  hadEnrollmentError = true
                  // This fallback keeps the chain going after a failed enrollment. Its value is
                  // thrown away by the next step.
                  PromotionEnroll(promotionCache.secondEnrollmentKey!!, ArrayList<String>())
                }
                .flatMapObservable {
                  // Clears the key on success and on failure alike, so a later checkout won't try
                  // to enroll again.
                  promotionCache.secondEnrollmentKey = null
                  // Emits the subscribed account, not the enrollment result.
                  Observable.just(this.account)
                }
          }
    }

    secondEnrollmentObservable.saveMainThread()
        .subscribeOnce({ account ->
          checkout?.let { trackPayment(it.subscriptionPlan) }
          val couponStatus = checkout?.couponStatus
          // With a coupon, only the coupon status goes to the success fragment. Without one, the
          // login state and the enrollment error flag are passed instead.
          if (couponStatus != null) {
            showSuccessFragment(couponStatus)
          } else {
            showSuccessFragment(null, null, account?.isLoggedIn ?: false, hadEnrollmentError)
          }
        }, {
          hideLoading()
          // Shows the API error's own message if it has one, and a generic message for any other
          // error.
          if (it is ApiExcepiton) showApiError(it) else toast(R.string.msg_error_generic)
        })
  }

  /**
   * Open so subclasses can change tracking. Both the upgrade path and the subscription path call
   * it after success.
   */
  open fun trackPayment(subscriptionPlan: SubscriptionPlan) {
    EventBus.getDefault().post(PayEvent(
        subscriptionPlan.sku,
        subscriptionPlan.price,
        "unknown",
        true))
  }

  private fun showApiError(excepiton: ApiExcepiton) {
    if (excepiton.message != null) {
      toast(excepiton.message!!)
    } else {
      toast(R.string.msg_error_generic)
    }
  }

  /**
   * The header goes through fragmentManager, while the content fragment uses
   * supportFragmentManager. Both get the same intent extras.
   */
  private fun attachHeaderFragment() =
      fragmentManager.beginTransaction()
          .add(R.id.layout_activity_pagar_me_checkout_header,
              CheckoutHeaderFragment.newInstance(intent.extras),
              "fragment_tag")
          .commit()

  override fun attachFragment() {
    val fragment = PagarMeCheckoutFragment.newInstance(intent.extras)

    supportFragmentManager
        .beginTransaction()
        .add(R.id.layout_activity_pagar_me_checkout_fragment, fragment, "fragment_tag")
        .commit()

    // Kept so showLoading and hideLoading can reach the loader.
    contentFragment = fragment
  }

  override fun injectMe() = component.inject(this)

  override val contentView = R.layout.activity_pagar_me_checkout

  override fun onFailureFragmentClose() {
  }

  private val statusBarHeight: Int
    get() {
      // Looks up the platform dimension by name. If it is missing the result is 0, and the header
      // gets no padding.
      val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
      return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
}

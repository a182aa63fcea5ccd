/*
 * Drives a coupon redemption screen. It loads subscription partners when the view attaches,
 * validates typed coupons after a 300 ms pause, and sends a validated status to additional-info
 * entry, login, post-paid navigation or a pre-paid subscribe call. latestStatus and
 * selectedPartner are shared state, set by run or by a successful validation. They pick the
 * partner thumbnails, decide whether a new validation continues on its own, and are what Continue
 * acts on. The partner list is kept in partners so each validation can rebuild the view models
 * without fetching again.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCase
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase
import fm.superplayer.jukebot.current.domain.usecases.ValidateCouponUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.api.graphql.GraphQlException
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.Partner
import fm.superplayer.jukebot.current.model.PartnerPlanType
import fm.superplayer.jukebot.current.model.SubscribeByCouponInput
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription

class SubscriptionByCouponPresenter(
    private val accountCache: SingleCache<Account>,
    private val validateCouponUseCase: ValidateCouponUseCase,
    private val getPartnersUseCase: GetSubscriptionPartnersUseCase,
    private val subscribeByCouponUseCase: SubscribeByCouponUseCase
) : MvpPresenter<SubscriptionByCouponView>() {

    private var selectedPartner: Partner? = null
    private var latestStatus: CouponStatus? = null
    private var validateDisposable: Subscription? = null
    private var partners: List<Partner> = emptyList()

    /**
     * State is restored only when the status carries a couponValue, which loginOrSubscribe sets
     * before sending a logged-out user to login. Any other status leaves the presenter empty.
     */
    fun run(latestStatus: CouponStatus?) {
        if (latestStatus?.couponValue != null) {
            this.latestStatus = latestStatus
            this.selectedPartner = latestStatus.partner
        }
    }

    override fun onViewAttached(firstTime: Boolean) {
        view?.showLoading()
        // On failure the cached list is cleared too, so later rebuilds after validation also show
        // no partners.
        getPartnersUseCase.get().saveMainThread().subscribe({ partnerList ->
            this.partners = partnerList
            view?.hideLoading()
            view?.updatePartners(buildPartnerViewModels(partners))
        }, {
            this.partners = emptyList()
            view?.updatePartners(emptyList())
            view?.hideLoading()
        }).run { addSubscription(this, untilDetach = true) }
    }

    private fun buildPartnerViewModels(list: List<Partner>): List<PartnerViewModel> {
        // Once any partner is selected, every item uses the negative thumbnail, not only the
        // selected partner's.
        return list.map { partner ->
            PartnerViewModel(
                name = partner.name,
                helpText = partner.helpText,
                imageUrl = if (selectedPartner != null) partner.brand.thumbNegative else partner.brand.thumb
            )
        }
    }

    fun onTextChanged(value: String) {
        view?.updateEditTextState(SubscriptionByCouponView.EditTextState.LOADING)
        view?.updateError(hasError = false, coupon = null)
        view?.updateButton(false)

        // Cancelling the pending validation means each keystroke restarts the 300 ms timer, and
        // only the latest text's result reaches the view.
        validateDisposable?.unsubscribe()
        // Debounce typing before validating the coupon
        validateDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
            .subscribeOnIo()
            .flatMap { validateCouponUseCase.validate(value).toObservable() }
            .observeOnMainThread()
            .subscribe({ latestStatus ->
                handleCouponValidation(latestStatus)
                view?.updateError(hasError = false, coupon = null)
            }, { error ->
                selectedPartner = null
                // Clearing selectedPartner first makes the rebuilt list fall back to the normal
                // thumbnails.
                view?.updatePartners(buildPartnerViewModels(partners))
                view?.updatePartnerImage(null)
                view?.updateEditTextState(SubscriptionByCouponView.EditTextState.NONE)
                view?.updateButton(false)

                // The error flag is set only for non-empty text, so emptying the field after a
                // rejected coupon shows no error.
                when (error) {
                    is GraphQlException -> view?.updateError(
                        hasError = value.isNotEmpty(), coupon = error.errors.first().code
                    )
                    else -> view?.showGenericErrorMessage()
                }
            })
    }

    fun onContinueClicked() {
        // Does nothing until run or a successful validation has set latestStatus.
        latestStatus?.let { status ->
            if (status.hasAdditionalInfo()) {
                navigateToNextStep(status)
            } else {
                loginOrSubscribe(status)
            }
        }
    }

    fun onPartnerClicked(item: PartnerViewModel) {
        if (selectedPartner == null) {
            view?.showBottomToast(item.helpText)
        }
    }

    private fun loginOrSubscribe(status: CouponStatus) {
        accountCache.get().saveMainThread().subscribe({ account ->
            if (account?.isLoggedIn == true) {
                subscribe(status)
            } else {
                // Copying coupon into couponValue lets run restore this status after login. The
                // next validation then continues automatically.
                status.couponValue = status.coupon
                view?.navigate(CouponDestination.LOGIN, status)
            }
        }, {
            view?.showGenericErrorMessage()
        }).run { addSubscription(this) }
    }

    private fun subscribe(status: CouponStatus) {
        // Pre-paid plans subscribe directly here. Post-paid plans are handed to another screen
        // with the same status.
        when (status.plan.type) {
            PartnerPlanType.PRE -> subscribeOnPrePaidCoupon(status)
            PartnerPlanType.POS -> view?.navigate(CouponDestination.POST_PAID_SUBSCRIPTION, status)
        }
    }

    private fun subscribeOnPrePaidCoupon(status: CouponStatus) {
        view?.startLoading(R.string.msg_become_superuser)

        SubscribeByCouponInput.fromStatus(status, null).run {
            subscribeByCouponUseCase.subscribe(this).saveMainThread().subscribe({
                view?.stopLoading()
                view?.showSuccessFragment(status)
            }, { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
                onFailure(status)
            }).run { addSubscription(this) }
        }
    }

    private fun onFailure(status: CouponStatus) {
        view?.stopLoading()
        // Retry goes back through subscribe, so the plan type is checked again but login is not.
        view?.onSubscriptionFailed { retry(status) }
    }

    private fun retry(status: CouponStatus) {
        subscribe(status)
    }

    private fun navigateToNextStep(status: CouponStatus) {
        // This is the same condition onContinueClicked already checked, so reaching here always
        // navigates.
        when {
            status.hasAdditionalInfo() -> {
                view?.navigate(
                    destination = CouponDestination.ADDITIONAL_INFO,
                    status = status
                )
            }
        }
    }

    private fun handleCouponValidation(latestStatus: CouponStatus) {
        when {
            // With a restored couponValue, the new result is not stored and the restored status is
            // continued instead. For example, after returning from login, the first validation
            // calls onContinueClicked with the old status, which leads to loginOrSubscribe and
            // then subscribe.
            this.latestStatus?.couponValue != null -> {
                onContinueClicked()
            }
            else -> {
                this.latestStatus = latestStatus
                this.selectedPartner = latestStatus.partner
            }
        }
        // The image, list and button always follow the new result, even when the restored status
        // was the one continued.
        view?.updatePartnerImage(latestStatus.partner.brand.original)
        view?.updatePartners(buildPartnerViewModels(partners))
        if (latestStatus.isValid) {
            view?.updateEditTextState(SubscriptionByCouponView.EditTextState.VALID)
            view?.updateButton(true)
        } else {
            view?.updateEditTextState(SubscriptionByCouponView.EditTextState.NONE)
            view?.updateButton(false)
        }
    }

    override fun onDestroyed() {
        // The debounced validation is held outside addSubscription, so it is cancelled here
        // explicitly.
        validateDisposable?.unsubscribe()
        super.onDestroyed()
    }
}

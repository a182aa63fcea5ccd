/*
 * Runs the extra-info step of subscribing with a coupon: it works out which kind of value the
 * partner asks for, then acts on the value the user enters. validate reads the cached account and
 * picks one of three paths. A user who is not logged in goes to LOGIN. A logged-in user on a PRE
 * plan is subscribed through the use case, and any other plan goes on to post-paid payment. start
 * must run before validate, because both lateinit fields are set there, and a failed API call
 * offers a retry through the failure dialog.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import com.google.firebase.crashlytics.FirebaseCrashlytics

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.SubscribeByCouponUseCase
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo.CPF
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo.EMAIL
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo.PHONE
import fm.superplayer.jukebot.current.model.PartnerPlanType
import fm.superplayer.jukebot.current.model.SubscribeByCouponInput
import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.presentation.subscription.coupon.CouponDestination.LOGIN
import fm.superplayer.jukebot.current.presentation.subscription.coupon.CouponDestination.POST_PAID_SUBSCRIPTION
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.onlyNumbers

class SubscriptionByCouponAdditionalInfoPresenter(
        private val accountCache: SingleCache<Account>,
        private val subscribeByCouponUseCase: SubscribeByCouponUseCase
) : MvpPresenter<SubscriptionByCouponAdditionalInfoView>() {

    /**
     * Set only in start; calling validate or unmask before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var couponStatus: CouponStatus
    private lateinit var infoType: PartnerAdditionalInfo
    /**
     * Unmasked form of the latest input; it stays null until validate runs, so retry does nothing
     * before then.
     */
    private var lastText: String? = null

    fun start(couponStatus: CouponStatus) {
        this.couponStatus = couponStatus
        infoType = this.extractInfoType(couponStatus)

        view?.setupEditText(infoType, couponStatus.additionalInfoValue)
        // A value already on the status is validated straight away, with no user input needed.
        couponStatus.additionalInfoValue?.let {
            validate(it)
        }
    }

    fun validate(text: String) {
        // couponStatus keeps the raw text while lastText holds the unmasked form, so a retry can
        // unmask the raw text again.
        lastText = unmask(text)
        couponStatus.additionalInfoValue = text

        view?.startLoading(R.string.msg_become_superuser)

        val subscription = accountCache.get().saveMainThread()
                .subscribe({ account ->
                    view?.stopLoading()

                    when {
                        // Comparing with true makes a null account count as logged out.
                        account?.isLoggedIn == true -> {
                            if (couponStatus.plan.type == PartnerPlanType.PRE) {
                                subscribeOnApi(lastText!!, couponStatus)
                            } else {
                                // On the post-paid path the raw text is replaced by its unmasked
                                // form, so the payment screen gets the unmasked value.
                                couponStatus.additionalInfoValue = lastText!!
                                view?.navigate(POST_PAID_SUBSCRIPTION, couponStatus)
                            }
                        }
                        else -> view?.navigate(LOGIN, couponStatus)
                    }
                }, {
                    // A failed account read shows only a generic error and offers no retry.
                    view?.stopLoading()
                    view?.showGenericErrorMessage()
                })

        addSubscription(subscription)
    }

    private fun subscribeOnApi(s: String, couponStatus: CouponStatus) {
        // validate has already stopped the first loader, so loading is started again for the API
        // call.
        view?.startLoading(R.string.msg_become_superuser)
        val input = SubscribeByCouponInput.fromStatus(couponStatus, s)

        val subscription = subscribeByCouponUseCase
                .subscribe(input)
                .saveMainThread()
                .subscribe({
                    view?.stopLoading()

                    view?.showSuccessFragment(couponStatus)
                }, {
                    // The error is recorded in Crashlytics before the retry dialog is shown.
                    FirebaseCrashlytics.getInstance().recordException(it)
                    onFailure()
                })

        addSubscription(subscription)
    }

    // Private methods

    private fun extractInfoType(status: CouponStatus): PartnerAdditionalInfo {
        // Checks run in the order PHONE, CPF, EMAIL. For example, a partner listing EMAIL and CPF
        // gets CPF, and a null or unmatched list falls back to PHONE.
        return status.partner.additionalInfo?.let {
            when {
                it.contains(PHONE) -> PHONE
                it.contains(CPF) -> CPF
                it.contains(EMAIL) -> EMAIL
                else -> PHONE
            }
        } ?: PHONE
    }

    /**
     * The when has no else branch, so it must cover every PartnerAdditionalInfo value to compile.
     * PHONE yields "55" followed by the result of onlyNumbers, and EMAIL passes through unchanged.
     */
    private fun unmask(s: String) = when (infoType) {
        CPF -> s.onlyNumbers()
        PHONE -> {
            val ddi = "55"
            ddi + s.onlyNumbers()
        }
        EMAIL -> s
    }

    private fun onFailure() {
        view?.stopLoading()
        // Only the negative button gets retry; the positive action stays null, so OK just closes
        // the dialog.
        view?.onSubscriptionFailed(negativeAction = { retry() })
    }

    private fun retry() {
        // lastText is already unmasked, so re-validate the raw input kept on the coupon status
        lastText?.let { validate(couponStatus.additionalInfoValue ?: it) }
    }

    // Companion

    companion object
}

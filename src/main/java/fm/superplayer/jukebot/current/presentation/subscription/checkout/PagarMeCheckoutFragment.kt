/*
 * Runs a subscription checkout screen that collects card, email and CPF details, validates them
 * and hands a finished Checkout to the host activity. onCreate resolves the plan, either from a
 * coupon status in the arguments or by looking up the plan SKU, and fills the shared
 * CheckoutBuilder and the formatted price text. onViewCreated then wires the description, input
 * masks, account prefill, subscribe button, card badges, help buttons and coupon link. On
 * subscribe, each validator writes its accepted value into the builder, and only if all pass is
 * the card number checked by the evaluator before the listener receives builder.getCheckout().
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.CreditCardEvaluatorUseCase
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.PlanPayment
import fm.superplayer.jukebot.current.model.SubscriptionPlan
import fm.superplayer.jukebot.current.presentation.base.SupportBaseFragment
import fm.superplayer.jukebot.current.presentation.subscription.checkout.creditCard.CheckoutCreditCardListProvider
import fm.superplayer.jukebot.current.presentation.subscription.coupon.SubscriptionByCouponActivity
import fm.superplayer.jukebot.current.presentation.widgets.NotValidCreditCardDialog
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard
import fm.superplayer.jukebot.current.utils.extensions.periodToText
import fm.superplayer.jukebot.current.utils.extensions.openBrowser
import fm.superplayer.jukebot.current.utils.extensions.twoDecimalFromattedWithComma
import fm.superplayer.jukebot.current.utils.extensions.getString
import fm.superplayer.jukebot.current.utils.extensions.hasText
import fm.superplayer.jukebot.current.utils.extensions.isValidEmail
import fm.superplayer.jukebot.current.utils.extensions.setError
import fm.superplayer.jukebot.current.utils.extensions.isValidCreditCardNumber
import fm.superplayer.jukebot.current.utils.extensions.isValidCreditCardExpiration
import fm.superplayer.jukebot.current.utils.extensions.isValidCpf
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.current.utils.extensions.keepOnlyNumbers
import fm.superplayer.jukebot.old.api.model.Checkout
import fm.superplayer.jukebot.old.api.model.PlanType
import fm.superplayer.jukebot.old.subscription.utils.CheckoutBuilder
import fm.superplayer.jukebot.old.subscription.utils.CpfMaskTextWatcher
import fm.superplayer.jukebot.old.subscription.utils.CreditCardTextWatcher
import fm.superplayer.jukebot.old.subscription.utils.ExpirationTextWatcher
import fm.superplayer.jukebot.shared.PlansProvider

import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import org.jetbrains.anko.onClick
import org.jetbrains.anko.toast

class PagarMeCheckoutFragment : SupportBaseFragment() {

    /**
     * Set in onAttachContext; every callback goes through it with a null-safe call.
     */
    private var listener: PagarMeCheckoutListener? = null
    /**
     * Assigned synchronously on the coupon path, or later when the plan lookup for the SKU emits.
     */
    private lateinit var plan: SubscriptionPlan

    /**
     * Collects each validated field (card, expiration, email, CPF) and the plan or coupon;
     * getCheckout() is read only after every validator has passed.
     */
    private val builder = CheckoutBuilder()
    /**
     * Localized price-and-period sentence built by setupPlanValue; stays empty until a plan is
     * set, and is reused by the description and the button label.
     */
    private var planValue: String = ""

    @Inject lateinit var creditCardList: CheckoutCreditCardListProvider
    @Inject lateinit var creditCardEvaluator: CreditCardEvaluatorUseCase
    @Inject lateinit var planProvider: PlansProvider

    /**
     * Each view below is looked up on first access and cached, so it needs the fragment's view to
     * exist by then.
     */
    private val descriptionMessageTextView: TextView by lazy { view!!.findViewById<TextView>(R.id.descriptionMessageTextView) }
    private val nameEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.nameEditText) }
    private val creditCardEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.creditCardEditText) }
    private val expirationEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.expirationEditText) }
    private val securityCodeEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.securityCodeEditText) }
    private val emailEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.emailEditText) }
    private val cpfEditText: EditText by lazy { view!!.findViewById<EditText>(R.id.cpfEditText) }
    private val termsCheckBox: CheckBox by lazy { view!!.findViewById<CheckBox>(R.id.termsCheckBox) }
    private val doSubscribeButton: LinearLayout by lazy { view!!.findViewById<LinearLayout>(R.id.doSubscribeButton) }
    private val doSubscribeButtonLabel: TextView by lazy { view!!.findViewById<TextView>(R.id.doSubscribeButtonLabel) }
    private val doSubscribeButtonIcon: ImageView by lazy { view!!.findViewById<ImageView>(R.id.doSubscribeButtonIcon) }
    private val doSubscribeButtonLoader: ProgressBar by lazy { view!!.findViewById<ProgressBar>(R.id.doSubscribeButtonLoader) }
    private val creditCardBadgesContainer: FlexboxLayout by lazy { view!!.findViewById<FlexboxLayout>(R.id.creditCardBadgesContainer) }
    private val btnCcvHelp: ImageView by lazy { view!!.findViewById<ImageView>(R.id.btnCcvHelp) }
    private val btnCancelCc: ImageView by lazy { view!!.findViewById<ImageView>(R.id.btnCancelCc) }
    private val linkCoupon: View by lazy { view!!.findViewById<View>(R.id.linkCoupon) }

    companion object {
        /**
         * Rejects a missing bundle or one without plan_sku, even when the bundle also carries a
         * coupon status that would take precedence in onCreate.
         */
        fun newInstance(bundle: Bundle?): PagarMeCheckoutFragment {
            if (bundle == null || !bundle.containsKey("plan_sku")) {
                throw IllegalArgumentException("The arguments have to have the key plan_sku")
            }
            val fragment = PagarMeCheckoutFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttachContext(context: Context) {
        // The host must implement the listener, because checkout, loading and account data all
        // come from it; any other context fails fast.
        if (context is PagarMeCheckoutListener)
            listener = context
        else {
            throw ClassCastException(context!!.toString() + " must implement PagarMeCheckoutListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before planProvider is used below.
        FragmentComponent.init(this).inject(this)
        val planSKU = arguments!!.getString("plan_sku", "")
        val couponStatus = arguments?.getParcelable<CouponStatus>("coupon_status")
        // A coupon status in the arguments takes priority; the SKU is used only when it is absent.
        if (couponStatus != null) {
            setupCouponPlan(couponStatus)
        } else {
            setupSkuPlan(planSKU)
        }
    }

    private fun setupCouponPlan(couponStatus: CouponStatus) {
        builder.couponStatus = couponStatus
        plan = couponStatus.toSubscriptionPlan()
        setupPlanValue()
    }

    private fun setupSkuPlan(planSKU: String) {
        // Asynchronous: on success the plan and price text are set; on failure the user sees a
        // generic error and the whole activity is closed.
        planProvider.get(planSKU).subscribe({ plan ->
            this.plan = plan
            setupPlanValue()
        }, {
            activity?.toast(R.string.msg_error_generic)
            activity?.finish()
        })
    }

    private fun setupPlanValue() {
        // Example: a price of 9.9 becomes "9,90", which is then combined with the lowercased
        // period text in the plan value message.
        val planValue = plan!!.price.twoDecimalFromattedWithComma()
        builder.plan = plan!!
        this.planValue = String.format(getString(R.string.subscribe_plan_value_message), planValue, activity!!.periodToText(plan!!.period).toLowerCase())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pagar_me_checkout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters only in that the description and button read plan and planValue, which
        // setupPlanValue must already have filled.
        setupDescription()
        setupMasks()
        setupEmail()
        setupCpf()
        setupButton()
        setupCreditCardBadges()
        setupHelpButtons()
        setupCoupon()
    }

    private fun setupHelpButtons() {
        btnCancelCc.setOnClickListener { creditCardEditText.text.clear() }

        btnCcvHelp.setOnClickListener {
            // 0: no number typed, 1: American Express, 2: any other card
            var type = if (creditCardEditText.text.isEmpty()) {
                0
            } else {
                val ccNumber = creditCardEditText.text.toString().keepOnlyNumbers()
                if (ccNumber.matches("^3[47][0-9]{5,}$".toRegex())) 1 else 2
            }

            // The type chooses which security-code hint the bottom sheet shows.
            val bottomSheet = CheckoutBottomSheet.newInstance(type)
            fragmentManager?.let { bottomSheet.show(it, "CheckoutBottomSheet") }
        }
    }

    private fun setupMasks() {
        expirationEditText.addTextChangedListener(ExpirationTextWatcher)
        creditCardEditText.addTextChangedListener(CreditCardTextWatcher)
        cpfEditText.addTextChangedListener(CpfMaskTextWatcher)
        // Runs on every edit after the mask watchers are registered, so the badge highlight
        // follows the digits currently in the field.
        creditCardEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                animateCards(creditCardEditText.text.toString().keepOnlyNumbers())
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun setupDescription() {
        // The description is shown only for paid-trial plans; otherwise it is hidden so it takes
        // no space.
        if (plan.trialPeriod == PlanPayment.PAID_TRIAL) {
            descriptionMessageTextView.visibility = View.VISIBLE
            val message = String.format(Locale.getDefault(), getString(R.string.checkout_description_message_text), planValue)
            descriptionMessageTextView.text = message
        } else {
            descriptionMessageTextView.visibility = View.GONE
        }
    }

    private fun setupEmail() {
        // Prefills only an empty field, so anything the user already typed is kept; the account
        // may be null, which leaves the field without text.
        if (emailEditText.getString().isEmpty()) {
            listener?.loadAccount { account ->
                emailEditText.setText(account?.email)
            }
        }
    }

    private fun setupCpf() {
        // Same prefill rule as the email, reading the CPF from the account's user.
        if (cpfEditText.getString().isEmpty()) {
            listener?.loadAccount { account ->
                cpfEditText.setText(account?.user?.cpf)
            }
        }
    }

    private fun setupButton() {
        doSubscribeButtonLabel.text = getDoSubscribeButtonLabel()
        doSubscribeButton.setBackgroundResource(getDoSubscribeButtonBackground())
        // Hides the keyboard first so error hints and the snackbar are not covered.
        doSubscribeButton.onClick {
            activity?.hideKeyboard()
            validateAndSubscribe()
        }
    }

    private fun setupCoupon() {
        linkCoupon.onClick {
            context?.let {
                SubscriptionByCouponActivity.startMe(it)
            }
        }
    }

    @DrawableRes
    private fun getDoSubscribeButtonBackground(): Int {
        // Only the superpremium type has its own background; every other type uses the premium
        // one.
        return when (plan.type) {
            PlanType.SUPERPREMIUM -> R.drawable.checkout_subscribe_superpremium_button_background
            else -> R.drawable.checkout_subscribe_premium_button_background
        }
    }

    /**
     * Trial plans get a fixed label; other plans show the formatted plan value.
     */
    private fun getDoSubscribeButtonLabel(): String =
            if (plan.isTrial) getString(R.string.checkout_do_subscribe_button_trial_text) else String.format(Locale.getDefault(), getString(R.string.do_subscribe_value), planValue)

    private fun setupCreditCardBadges() {
        // Badges are added in the order of getItems(), so child index i of the container belongs
        // to item i; animateCards relies on this order.
        creditCardList.getItems().forEach {
            val creditCardBadge = ImageView(activity)
            // The tag holds the card's number pattern.
            creditCardBadge.tag = it.pattern
            creditCardBadge.setImageResource(it.badge)
            creditCardBadge.layoutParams = getBadgeLayoutParams()
            creditCardBadgesContainer.addView(creditCardBadge)
        }
    }

    private fun animateCards(creditCardNumber: String) {
        // Every badge whose pattern matches the typed digits is selected and all others are
        // dimmed; an empty number dims them all.
        creditCardList.getItems().forEachIndexed { index, creditCard ->
            val currentView = creditCardBadgesContainer.getChildAt(index)
            if (creditCardNumber.isEmpty()) {
                deselectCard(currentView)
            } else if (creditCardNumber.matches(creditCard.pattern.toRegex())) {
                selectCard(currentView)
            } else {
                deselectCard(currentView)
            }
        }
    }

    private fun selectCard(view: View) {
        // Alpha marks the state, so repeated keystrokes that keep the same match do not restart
        // the animation.
        if (view.alpha != 1f) {
            view.alpha = 1f
            // Grows the badge from 1.0 to 1.2 around its centre over 400 ms; fillAfter keeps the
            // enlarged size once the animation ends.
            val scaleAnimation = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.fillAfter = true
            scaleAnimation.duration = 400
            view.startAnimation(scaleAnimation)
        }
    }

    private fun deselectCard(view: View) {
        if (view.alpha != 0.4f) {
            view.alpha = 0.4f
            // Reverse of selectCard: shrinks from 1.2 back to 1.0 and dims to 0.4.
            val scaleAnimation = ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.fillAfter = true
            scaleAnimation.duration = 400
            view.startAnimation(scaleAnimation)
        }

    }

    private fun getBadgeLayoutParams(): LinearLayout.LayoutParams {
        // Wrap-content size with the same small margin on the right, left and top of each badge.
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = resources.getDimensionPixelSize(R.dimen.margin_xx_small)
        layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.margin_xx_small)
        layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_xx_small)
        return layoutParams
    }

    private fun validateAndSubscribe() {
        // Without accepted terms no field is validated and nothing is sent.
        if (!termsCheckBox.isChecked) {
            view?.let {
                Snackbar.make(it, R.string.subscribe_message_error_assign_terms, Snackbar.LENGTH_SHORT).show()
            }
            return
        }
        // Every validator runs before the results are combined, so each invalid field gets its own
        // error mark in a single tap instead of only the first one.
        val isCardPropertiesOk = setupCardProperties()
        val isExpirationDateOk = setupExpirationProperties()
        val isEmailOk = setupEmailProperties()
        val isCpfOk = isCpfOk()

        if (isCardPropertiesOk && isExpirationDateOk && isEmailOk && isCpfOk) {
            listener?.showLoading()
            // Loading is shown before the async check. On true the checkout goes to the host and
            // loading stays up for it to clear; on false or on error loading is hidden here and a
            // message is shown.
            creditCardEvaluator.isEnabled(builder.creditCardNumber ?: "")
                    .saveMainThread()
                    .subscribe({
                        if (it) {
                            listener?.onClickCheckout(builder.getCheckout())
                        } else {
                            listener?.hideLoading()
                            showNotValidCreditCardMessage()
                        }
                    }, {
                        listener?.hideLoading()
                        showGenericErrorMessage()
                    })

        }
    }

    private fun showNotValidCreditCardMessage() {
        val dialog = NotValidCreditCardDialog()
        // Arguments in order: image, title, description, negative label, positive label, negative
        // action (does nothing), positive action (opens a help page).
        val data = NotValidCreditCardDialog.Data(
                R.drawable.no_credit_card,
                R.string.no_credit_card_dialog_title,
                R.string.no_credit_card_dialog_description,
                R.string.not_now,
                R.string.no_credit_card_dialog_positive,
                {},
                {
                    activity?.openBrowser("http://help.example")
                }
        )
        // Shown only while the fragment still has a fragment manager.
        fragmentManager?.let { dialog.show(it, data) }
    }

    private fun showGenericErrorMessage() {
        view?.let {
            Snackbar.make(it, R.string.msg_error_generic, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun setupEmailProperties(): Boolean {
        // hasText has already marked the field as required when it returns false.
        if (!hasText(emailEditText)) {
            return false
        }
        if (emailEditText.isValidEmail()) {
            builder.userEmail = emailEditText.getString()
            return true
        } else {
            emailEditText.setError(R.string.invalid_format)
            return false
        }
    }

    private fun setupCardProperties(): Boolean {
        val isNameOk = setupCreditCardName()
        val isNumberOk = setupCreditCardNumber()
        val isCvcOk = setupCreditCardCvc()

        // Name, number and CVC are all evaluated first so each one shows its own error.
        return isNameOk && isNumberOk && isCvcOk
    }

    /**
     * Only presence is checked for the security code; its content is stored as typed.
     */
    private fun setupCreditCardCvc(): Boolean = if (hasText(securityCodeEditText)) {
        builder.creditCardCvc = securityCodeEditText.getString()
        true
    } else {
        false
    }


    /**
     * The cardholder name is likewise only required to be non-empty.
     */
    private fun setupCreditCardName(): Boolean = if (hasText(nameEditText)) {
        builder.creditCardCarrier = nameEditText.getString()
        true
    } else {
        false
    }

    private fun setupCreditCardNumber(): Boolean {
        if (!hasText(creditCardEditText)) {
            return false
        }
        if (creditCardEditText.isValidCreditCardNumber()) {
            // Spaces are removed before storing, so the evaluator and checkout receive the digits
            // only.
            builder.creditCardNumber = creditCardEditText.getString().replace(" ", "")
            return true
        } else {
            creditCardEditText.setError(R.string.invalid_format)
            return false
        }
    }

    private fun setupExpirationProperties(): Boolean {
        if (hasText(expirationEditText)) {
            return if (expirationEditText.isValidCreditCardExpiration()) {
                // The accepted format is split at "/" into month and two-digit year; the format
                // check above is what makes both parts numeric.
                val expSplitted = expirationEditText.getString().split("/")
                validateExpiration(expSplitted[0].toInt(), expSplitted[1].toInt())
            } else {
                expirationEditText.setError(R.string.invalid_format)
                false
            }
        }
        return false
    }

    private fun validateExpiration(month: Int, year: Int): Boolean {
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        // Calendar months start at 0, so 1 is added to compare with the 1–12 month that was typed.
        val currentMonth = now.get(Calendar.MONTH) + 1
        // The two-digit year is read as 2000 + yy. A past year fails; in the current year the card
        // passes only if its month is not before the current month, so a card stays valid through
        // its whole expiry month.
        if (year + 2000 < currentYear) {
            expirationEditText.setError(R.string.invalid_date)
            return false
        } else if (currentYear == year + 2000) {
            if (month < currentMonth) {
                expirationEditText.setError(R.string.invalid_date)
                return false
            }
        }
        builder.expirationMonth = month
        // The two-digit year is stored as typed, not the 2000-based value used for the comparison.
        builder.expirationYear = year
        return true
    }

    /**
     * Besides returning the result, it marks an empty field with the required error, which every
     * validator above relies on.
     */
    private fun hasText(text: EditText): Boolean {
        return if (text.hasText()) {
            true
        } else {
            text.setError(R.string.required)
            false
        }
    }

    private fun isCpfOk(): Boolean {
        if (!hasText(cpfEditText)) return false

        if (cpfEditText.isValidCpf()) {
            // Only the digits of the CPF are stored, dropping the mask characters added by
            // CpfMaskTextWatcher.
            builder.userCpf = cpfEditText.getString().keepOnlyNumbers()
            return true
        } else {
            cpfEditText.setError(R.string.invalid_format)
            return false
        }
    }

    /**
     * Public so the host can swap the button icon for a progress bar while the checkout is
     * running.
     */
    fun showSubscribeLoader() {
        doSubscribeButtonIcon.visibility = View.GONE
        doSubscribeButtonLoader.visibility = View.VISIBLE
    }

    /**
     * Restores the icon and hides the progress bar; the host calls it to undo showSubscribeLoader.
     */
    fun hideSubscribeLoader() {
        doSubscribeButtonIcon.visibility = View.VISIBLE
        doSubscribeButtonLoader.visibility = View.GONE
    }

    /**
     * Host contract: loading control, receiving the built checkout, and loading the account, which
     * may arrive as null, for prefilling email and CPF.
     */
    interface PagarMeCheckoutListener {
        fun showLoading()
        fun hideLoading()

        fun onClickCheckout(checkout: Checkout)

        fun loadAccount(callback: (Account?) -> Unit)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

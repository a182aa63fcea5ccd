/*
 * Collects one extra piece of partner data (phone, email or CPF) needed to redeem a coupon. The
 * CouponStatus arrives in the arguments set by startMe and is handed to the presenter, which calls
 * setupEditText to configure the single input field for the requested type. The field's text
 * watcher reports validity through the EventoDeValidacao callbacks, which enable or disable the
 * continue button. Pressing continue, or the keyboard's send action while the button is enabled,
 * passes the field's text to the presenter's validate.
 */
package fm.superplayer.jukebot.current.presentation.subscription.coupon

import android.app.Fragment
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_PHONE
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import br.com.concrete.canarinho.watcher.CPFCNPJTextWatcher
import br.com.concrete.canarinho.watcher.TelefoneTextWatcher
import br.com.concrete.canarinho.watcher.evento.EventoDeValidacao

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.CouponStatus
import fm.superplayer.jukebot.current.model.PartnerAdditionalInfo
import fm.superplayer.jukebot.current.presentation.widgets.EmailTextWatcher
import fm.superplayer.jukebot.old.jukebot.utils.KeyboardUtils
import fm.superplayer.jukebot.shared.SubscriptionNavigator

import kotlinx.android.synthetic.main.fragment_subscribe_by_coupon_additional_info.*

class SubscriptionByCouponAdditionalInfoFragment : SubscriptionByCouponBaseFragment<SubscriptionByCouponAdditionalInfoPresenter>(), SubscriptionByCouponAdditionalInfoView, EventoDeValidacao {

    companion object {
        private const val KEY_COUPON_STATUS = "KEY_COUPON_STATUS"

        /**
         * The fragment must be created here: couponStatusLazy casts the parcelable stored under
         * KEY_COUPON_STATUS to a non-null CouponStatus, so arguments lacking that entry would
         * throw on first access.
         */
        fun startMe(status: CouponStatus): Fragment {
            return SubscriptionByCouponAdditionalInfoFragment().apply {
                val bundle = Bundle().also {
                    it.putParcelable(KEY_COUPON_STATUS, status)
                }
                this.arguments = bundle
            }
        }
    }

    override var presenter: SubscriptionByCouponAdditionalInfoPresenter? = null
    lateinit var subscriptionNavigator: SubscriptionNavigator
    // Read from the arguments only once, on first access, which happens in attachViewToPresenter.
    private val couponStatusLazy = lazy {
        arguments.getParcelable(KEY_COUPON_STATUS) as CouponStatus
    }

    override fun assignDependencies() {
        FragmentComponent.init(this).apply {
            inject(this@SubscriptionByCouponAdditionalInfoFragment)
        }
    }

    // onAttachView runs before start, so the presenter already holds this view when it receives
    // the coupon status.
    override fun attachViewToPresenter() {
        super.attachViewToPresenter()

        presenter?.onAttachView(this, firstStart)
        presenter?.start(couponStatus)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscribe_by_coupon_additional_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun bindNavigator(): SubscriptionNavigator {
        return subscriptionNavigator
    }

    // Attaches the type-specific watcher before restoring the text, so the restored value goes
    // through that watcher and sets the button state. The cursor is then placed at the end, e.g.
    // "1234" gives selection 4. A null value clears the field and leaves the selection alone.
    override fun setupEditText(type: PartnerAdditionalInfo, previousValue: String?) {
        when (type) {
            PartnerAdditionalInfo.PHONE -> setupToPhone()
            PartnerAdditionalInfo.EMAIL -> setupToEmail()
            PartnerAdditionalInfo.CPF -> setupToCpf()
            else -> {
            }
        }

        inputEditText.setText(previousValue)
        previousValue?.let {
            inputEditText.setSelection(it.length)
        }
    }

    private fun setupViews() {
        toolBar.setNavigationOnClickListener {
            activity.onBackPressed()
        }

        continueButton.setOnClickListener {
            validate()
        }

        // The keyboard's send action submits only when the input is currently valid
        inputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && continueButton.isEnabled) {
                // The keyboard is hidden before validation starts, and returning true marks the
                // send action as handled.
                KeyboardUtils.forceHideKeyboard(activity, inputEditText.windowToken)
                validate()
                true
            } else {
                false
            }
        }
    }

    private fun validate() {
        // The text is passed exactly as it appears in the field. All checks beyond enabling the
        // button are left to the presenter.
        val inputValue = inputEditText.text.toString()
        presenter?.validate(inputValue)
    }

    private fun setupToPhone() {
        val phoneTitle = getString(R.string.phone)

        textInputLayout.hint = phoneTitle
        toolBar.title = phoneTitle
        titleTextView.text = getString(R.string.coupon_additional_info_phone)
        inputEditText.inputType = TYPE_CLASS_PHONE
        inputEditText.addTextChangedListener(TelefoneTextWatcher(this))

    }

    private fun setupToEmail() {
        val emailTitle = getString(R.string.email)

        textInputLayout.hint = emailTitle
        toolBar.title = emailTitle
        titleTextView.text = getString(R.string.coupon_additional_info_email)
        // The email variation flag is combined with the text class because a variation only
        // applies within its class.
        inputEditText.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        inputEditText.addTextChangedListener(EmailTextWatcher(this))
    }

    private fun setupToCpf() {
        val cpfTitle = getString(R.string.cpf)

        textInputLayout.hint = cpfTitle
        toolBar.title = cpfTitle
        titleTextView.text = getString(R.string.coupon_additional_info_cpf)
        inputEditText.inputType = TYPE_CLASS_NUMBER
        inputEditText.addTextChangedListener(CPFCNPJTextWatcher(this))
    }

    // Only a fully valid value enables continue. Partial and invalid input both disable it, so a
    // half-typed phone number cannot be submitted.
    override fun totalmenteValido(s: String?) {
        continueButton.isEnabled = true
    }

    override fun invalido(historico: String?, s: String?) {
        continueButton.isEnabled = false
    }

    override fun parcialmenteValido(s: String?) {
        continueButton.isEnabled = false
    }

    private val couponStatus: CouponStatus
        get() = couponStatusLazy.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Drives a screen where the user enters a CPF for a promotion. Every text change goes to
 * CpfPresenter, which turns the enter button on or off. Pressing enter, or the keyboard send
 * action, passes the text to the presenter, which answers through CpfView. It either opens
 * CardActivity under REQUEST_CODE_CPF, or caches the CPF with the promotion key and finishes with
 * RESULT_OK. Callers start the screen through start(), so the result returns under
 * REQUEST_ANONIMOUS_ENROLL.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard
import fm.superplayer.jukebot.current.utils.extensions.keepOnlyNumbers
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.core.event.PromotionValidateCpfEvent
import fm.superplayer.jukebot.old.subscription.utils.CpfMaskTextWatcher

import kotlinx.android.synthetic.main.activity_cpf.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.act
import org.jetbrains.anko.enabled
import org.jetbrains.anko.onClick
import org.jetbrains.anko.startActivityForResult

class CpfActivity : MvpActivity<CpfPresenter>(), CpfView {

    override var presenter: CpfPresenter? = null

    /**
     * Read lazily from the extra that start() puts in, and only used once navigateToEnroll caches
     * it.
     */
    private val promotionKey: String by lazy { intent.getStringExtra(EXTRA_KEY) }

    companion object {

        private const val EXTRA_KEY = "key"
        var REQUEST_ANONIMOUS_ENROLL = 800
            private set
        private var REQUEST_CODE_CPF = 900

        /**
         * Launched for a result so the caller gets the RESULT_OK that navigateToEnroll sets.
         */
        fun start(activity: Activity, promotionKey: String) {
            activity.startActivityForResult<CpfActivity>(REQUEST_ANONIMOUS_ENROLL, EXTRA_KEY to promotionKey)
        }
    }

    //region ::override
    // --------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cpf)
        setToolbar(toolbar, true)
        supportActionBar?.title = ""
        setupViews()
        // Posted on every onCreate, so a recreated activity posts it again.
        EventBus.getDefault().post(PromotionValidateCpfEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Enrollment only completes when the card screen returns RESULT_OK under REQUEST_CODE_CPF;
        // a cancel or any other request code leaves this screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CPF -> navigateToEnroll()
                else -> Unit
            }
        }
    }

    override fun assignDependencies() = ActivityComponent.init(this).inject(this)

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    //endregion

    //region ::CpfView
    // -----------------

    override fun showCpfIsNotAllowed() = showGenericErrorMessage()

    /**
     * run { } drops the snackbar's return value so the override returns Unit.
     */
    override fun showError(message: String) = snackbar(message).run { }

    override fun updateActionButtonState(enabled: Boolean) {
        enter_button.enabled = enabled
    }

    override fun navigateToCardValidation() {
        // Passes the masked input text as it stands, unlike navigateToEnroll, which keeps only
        // digits.
        CardActivity.start(this, cpf_input.text.toString(), REQUEST_CODE_CPF)
    }

    override fun navigateToEnroll() {
        val cpf: String = cpf_input.text.toString().keepOnlyNumbers()
        presenter?.saveAuthOnCache(cpf, promotionKey)
        // The empty Intent carries no data; the caller only learns that enrollment succeeded.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun dismiss() = finish()

    //endregion

    //region ::Auxiliary
    // --------------------

    private fun setupViews() {
        // CpfMaskTextWatcher is used as a shared object rather than a new instance per screen.
        cpf_input.addTextChangedListener(CpfMaskTextWatcher)
        cpf_input.addTextChangedListener(cpfValidatorTextWatcher())
        cpf_input.setOnEditorActionListener({ _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND && enter_button.isEnabled) {
                onButtonClicked()
                act.hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false

        })
        // Tapping the button and the keyboard send action both lead to the same presenter call.
        enter_button.onClick { onButtonClicked() }
    }

    private fun onButtonClicked() {
        presenter?.onEnterClicked(cpf_input.text.toString())
    }

    private fun cpfValidatorTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) = Unit

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // Only this callback reports, sending the whole current text on every change.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            presenter?.onCpfChanged(sequence.toString())
        }

    }

    /**
     * The view is looked up on each call rather than held in a field.
     */
    override fun showLoading() {
        (findViewById<View>(R.id.progress_bar) as ProgressBar).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE hides the bar but keeps its layout space, so the content does not shift.
     */
    override fun hideLoading() {
        (findViewById<View>(R.id.progress_bar) as ProgressBar).visibility = View.INVISIBLE
    }

    //endregion
}

/*
 * Runs phone-number sign-in. The user types a number, and the send button asks Firebase
 * PhoneAuthProvider to verify it by SMS. Once a code is sent, the same button turns the typed code
 * into a credential for FirebaseAuth. The verificationId field is the shared state that decides
 * which of these two steps a click performs. Each stage moves the ViewAnimator forward with
 * showNext. After Firebase sign-in succeeds, the account repository logs the user in with the
 * Firebase uid and phone, and the activity finishes with a result code.
 */
package fm.superplayer.jukebot.current.presentation.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import fm.superplayer.jukebot.BuildConfig
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView
import fm.superplayer.jukebot.current.utils.extensions.hideKeyboard
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.core.model.subscribeOnce

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.jetbrains.anko.act
import org.jetbrains.anko.longToast
import org.jetbrains.anko.onClick

class PhoneAuthActivity : MvpActivity<PhoneAuthPresenter>(), PhoneAuthView {

  override var presenter: PhoneAuthPresenter? = null

  @Inject
  lateinit var accountProvider: AccountRepository
  /**
   * Null until onCodeSent stores Firebase's id. While it is null, a send click requests an SMS;
   * after that, a click submits the typed code.
   */
  private var verificationId: String? = null
  private var cpf: String? = null
  private lateinit var toolbar: Toolbar
  private lateinit var viewAnimator: ViewAnimator
  private lateinit var errorImage: ImageView
  private lateinit var errorHeader: TextView
  private lateinit var errorMessage: TextView
  private lateinit var progressBar: AnimationImageView
  private lateinit var backButton: AppCompatButton
  private lateinit var sendButton: AppCompatButton
  private lateinit var inputPhone: TextInputEditText
  private lateinit var infoMessage: TextView
  private lateinit var insertPhoneLayout: LinearLayout
  private lateinit var inputCountryCodePicker: CountryCodePicker
  private lateinit var inputCode: TextInputEditText
  private lateinit var insertCodeLayout: LinearLayout

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Read from the launching intent's extra and passed unchanged to loginSMSProvider. It is null
    // when the extra is absent.
    cpf = intent?.getStringExtra("email_key")
    setContentView(R.layout.activity_phone_auth)
    toolbar = findViewById(R.id.toolbar)
    viewAnimator = findViewById(R.id.view_animator)
    errorImage = findViewById(R.id.error_image)
    errorHeader = findViewById(R.id.head_message)
    errorMessage = findViewById(R.id.error_message)
    progressBar = findViewById(R.id.progress_bar)
    backButton = findViewById(R.id.back)
    infoMessage = findViewById(R.id.info_message)
    inputPhone = findViewById(R.id.input_phone)
    inputCountryCodePicker = findViewById(R.id.input_country_code)
    inputCode = findViewById(R.id.input_code)
    insertCodeLayout = findViewById(R.id.insert_code)
    // The phone section starts visible and the code section hidden; showCodeView swaps them.
    insertCodeLayout.visibility = View.GONE
    insertPhoneLayout = findViewById(R.id.insert_phone)
    insertPhoneLayout.visibility = View.VISIBLE
    sendButton = findViewById(R.id.send)
    setupPhoneInput()
    setupButtonSend()
    setupToolBar()
  }

  private fun setupPhoneInput() {
    inputCountryCodePicker = findViewById(R.id.input_country_code)
    // Links the country picker to the phone field.
    inputCountryCodePicker.registerPhoneNumberTextView(inputPhone)
    inputPhone.hint = "(00) 0000 0000"
  }

  private fun setupButtonSend() {
    // For this one flavor only, the send button is stretched to the full parent width.
    if (BuildConfig.FLAVOR == "bradesco") {
      val params = sendButton.layoutParams as ConstraintLayout.LayoutParams
      params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
      sendButton.layoutParams = params
    }
    sendButton.onClick {
      // No verification id yet means no SMS has been sent, so this click requests one. Otherwise
      // the click checks the typed code against that id.
      if (verificationId == null) {
        showLoading(R.string.verify_number)
        sendAuthenticationSMS()
      } else {
        showLoading(R.string.verify_code)
        val code = inputCode.text?.trim().toString()
        // verificationId was checked non-null just above, in the same click handler, so the
        // assertion holds.
        val credential = PhoneAuthProvider.getCredential(verificationId!!, code)
        sendCodeConfirmation(credential)
      }
    }
    // Send stays disabled until checkPhoneLength sees some phone text.
    sendButton.isEnabled = false
    inputPhone.addTextChangedListener(checkPhoneLength)
  }

  private fun setupToolBar() {
    setSupportActionBar(toolbar)
    val ab = supportActionBar
    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true)
    }
    setTitle(R.string.phone)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Advances the animator one child, then reports the failure as a long toast in one flavor and as
   * a snackbar in every other flavor.
   */
  private fun showGenericError() {
    viewAnimator.showNext()
    if (BuildConfig.FLAVOR == "superplayer") {
      act.longToast(R.string.error_phone_verification)
    } else {
      snackbar(R.string.error_phone_verification)
    }
  }

  /**
   * Same steps as showGenericError, but with the wrong-code message. It is used when Firebase
   * rejects the credential as invalid.
   */
  private fun showCodeFailedError() {
    viewAnimator.showNext()
    if (BuildConfig.FLAVOR == "superplayer") {
      act.longToast(R.string.code_error)
    } else {
      snackbar(R.string.code_error)
    }
  }

  private val checkPhoneLength = object : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {
      // Any non-empty text enables sending. Whitespace-only input gets through here and is caught
      // later by the isBlank check in sendAuthenticationSMS.
      sendButton.isEnabled = !text.isNullOrEmpty()
    }
  }

  // Sending is only allowed once a full 6-digit code has been typed
  private val checkCodeLength = object : TextWatcher {
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, after: Int) {}

    override fun afterTextChanged(text: Editable?) {
      // "12345" and "1234567" leave the button disabled; only "123456"-length input enables it.
      sendButton.isEnabled = text?.length == 6
    }
  }

  /**
   * Hides the keyboard and advances the animator. It then sets that page up as a spinner with the
   * given message, hiding the error image, header and back button.
   */
  fun showLoading(@StringRes stringRes: Int) {
    hideKeyboard()
    viewAnimator.showNext()
    errorHeader.visibility = View.GONE
    progressBar.visibility = View.VISIBLE
    progressBar.startAnimation()
    errorImage.visibility = View.INVISIBLE
    errorMessage.setText(stringRes)
    backButton.visibility = View.GONE
  }

  /**
   * Advances the animator again and turns the form into code entry. Send starts disabled, and
   * checkCodeLength re-enables it only at six characters.
   */
  private fun showCodeView() {
    viewAnimator.showNext()
    infoMessage.setText(R.string.code_auth_info)
    if (BuildConfig.FLAVOR == "superplayer") {
      sendButton.setText(R.string.send)
    }
    sendButton.isEnabled = false
    inputCode.addTextChangedListener(checkCodeLength)
    insertCodeLayout.visibility = View.VISIBLE
    insertPhoneLayout.visibility = View.GONE
  }

  private fun sendAuthenticationSMS() {
    val ccp = findViewById<CountryCodePicker>(R.id.input_country_code)
    val phoneNumberCCC = ccp.selectedCountryCode
    val phoneNumber = inputPhone.text.toString()
    // Blank input stops here. The animator is advanced past the page showLoading moved to, and the
    // field shows a required-field error.
    if (phoneNumber.isBlank()) {
      viewAnimator.showNext()
      inputPhone.error = getString(R.string.obligatory_field)
      return
    } else {
      // The number is "+", the picker's country code and the typed text joined: code 55 with
      // 11987654321 gives +5511987654321. The timeout is 60 seconds, and the activity is the
      // callbacks' host.
      PhoneAuthProvider.getInstance().verifyPhoneNumber(
        "+$phoneNumberCCC$phoneNumber",
        60,
        TimeUnit.SECONDS, this, callback()
      )
    }
  }

  /**
   * Builds a new callbacks object for each verification request.
   */
  private fun callback() = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
      // Verification can complete without a typed code. If the animator still shows its first
      // child, the loading page is brought up first, so success or error handling starts from the
      // same page as a manual submit.
      if (viewAnimator.displayedChild == 0) {
        showLoading(R.string.verify_code)
      }
      sendCodeConfirmation(credential)
    }

    override fun onVerificationFailed(e: FirebaseException) {
      showGenericError()
    }

    override fun onCodeSent(
      verificationId: String,
      token: PhoneAuthProvider.ForceResendingToken
    ) {
      // Qualified so it writes the activity's field, which the parameter shadows. The next send
      // click then takes the code branch.
      this@PhoneAuthActivity.verificationId = verificationId
      showCodeView()
    }
  }

  private fun sendCodeConfirmation(credential: PhoneAuthCredential) {
    // The listener is tied to this activity. A FirebaseAuthInvalidCredentialsException (a rejected
    // code) is told apart from every other failure.
    FirebaseAuth.getInstance().signInWithCredential(credential)
      .addOnCompleteListener(this) { task ->
        if (task.isSuccessful) {
          showSuccess()
        } else {
          if (task.exception is FirebaseAuthInvalidCredentialsException) {
            showCodeFailedError()
          } else {
            showGenericError()
          }
        }
      }
  }

  override fun assignDependencies() {
    // Fills the @Inject fields, accountProvider among them, from the activity component.
    ActivityComponent.init(this).inject(this)
  }

  override fun attachViewToPresenter() {
    // Does nothing while presenter is null.
    presenter?.onAttachView(this, firstStart)
  }

  /**
   * Needs both a signed-in Firebase user and its phone number; if either is missing, it falls back
   * to the generic error.
   */
  fun showSuccess() {
    val firebaseAuth = FirebaseAuth.getInstance()
    val user = firebaseAuth.currentUser
    val userPhone = user?.phoneNumber
    if (user != null && userPhone != null) {
      // The uid is passed as both of the first two arguments. The result is observed on the main
      // thread so both handlers can touch views. On success, the caller receives result code
      // 41234.
      subscribeOnce(
        accountProvider.loginSMSProvider(
          user.uid,
          user.uid,
          userPhone,
          cpf
        )
          .observeOnMainThread(),
        onSuccess = { account ->
          setResult(41234)
          finish()
        },
        onError = { e ->
          if (e != null) {
            // Only non-null errors are recorded to Crashlytics; the generic error is shown either
            // way.
            FirebaseCrashlytics.getInstance().recordException(e)
          }
          showGenericError()
        })
    } else {
      showGenericError()
    }
  }

  companion object
}

/*
 * Tells the user that their account is pending e-mail confirmation or has expired, and lets them
 * resend the confirmation e-mail. newInstance stores the e-mail and the ErrorType in arguments.
 * onCreate reads them back, and onViewCreated picks the title, description and button texts from
 * the type. onAttachContext injects the repository. onSubscribable turns each button click into a
 * resend request with a loading indicator, then goes back on success.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding.view.clicks

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread
import fm.superplayer.jukebot.old.account.repository.AccountRepository

import javax.inject.Inject

import org.jetbrains.anko.act

/**
 * Fragment to be displayed when the account is not valid:
 * either its e-mail confirmation is pending or it has expired.
 */

class AccountErrorFragment : BaseIdentificationFragment() {

    //region Attributes
    @Inject lateinit var accountProvider: AccountRepository

    @BindView(R.id.button) lateinit internal var button: Button
    @BindView(R.id.desc) lateinit internal var description: TextView
    @BindView(R.id.title) lateinit internal var title: TextView

    private lateinit var email: String
    private lateinit var errorType: ErrorType
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing e-mail argument becomes an empty string, but ARG_TYPE must be present, so
        // build this fragment with newInstance.
        email = arguments?.getString(ARG_EMAIL) ?: ""
        errorType = arguments?.getSerializable(ARG_TYPE) as ErrorType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_account_info, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both enum values are covered, so every error type sets all three texts.
        when (errorType) {
            ErrorType.PENDING -> {
                title.setText(R.string.account_pending_title)
                description.setText(R.string.account_pending_desc)
                button.setText(R.string.account_pending_button)
            }
            ErrorType.EXPIRED -> {
                title.setText(R.string.account_expired_title)
                description.setText(R.string.account_expired_desc)
                button.setText(R.string.account_expired_button)
            }
        }
    }

    override fun onAttachContext (context: Context){
        super.onAttachContext(context)
        // Fills accountProvider, which the click handler needs when it calls
        // resendConfirmationEmail.
        FragmentComponent.init(this).inject(this)
    }

    override fun onSubscribable() {
        addSubscription(button.clicks()
                .flatMap {
                    startLoading(R.string.loading_send_email)
                    accountProvider.resendConfirmationEmail(email)
                }
                .observeOnMainThread()
                .doOnError {
                    stopLoading()
                    Toast.makeText(act, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
                }
                .retry()
                .subscribe({
                    // On success, hides loading and returns to the previous screen.
                    stopLoading()
                    goBack()
                }, {
                    stopLoading()
                    Toast.makeText(act, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
                }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion

    //region Additional classes
    enum class ErrorType {
        PENDING,
        EXPIRED
    }
    //endregion

    //region Companion Object
    companion object {

        //region Attributes
        private val ARG_EMAIL = "ARG_EMAIL"
        private val ARG_TYPE = "ARG_TYPE"
        //endregion

        fun newInstance(type: AccountErrorFragment.ErrorType, email: String) : AccountErrorFragment {
            // Arguments are attached before the fragment is returned, so onCreate can read the
            // e-mail and type.
            return AccountErrorFragment().apply {
                val args = Bundle()
                args.putString(ARG_EMAIL, email)
                args.putSerializable(ARG_TYPE, type)
                arguments = args
            }
        }
    }
    //endregion
}

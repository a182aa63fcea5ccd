/*
 * Static confirmation screen for a password reset. It reuses the generic account info layout,
 * fills its title, description and button with password-reset strings, and closes itself when the
 * button is clicked.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding.view.clicks

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.observeOnMainThread

import rx.Observable

class PasswordResetFragment : BaseIdentificationFragment() {

    companion object {

        fun newInstance(): PasswordResetFragment {
            val fragment = PasswordResetFragment()
            return fragment
        }

    }

    @BindView(R.id.title) lateinit var title: TextView
    @BindView(R.id.desc) lateinit var description: TextView
    @BindView(R.id.button) lateinit var button: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_info, container, false).apply {
            ButterKnife.bind(this@PasswordResetFragment, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is shared, so this screen's text is set from code each time the view is
        // created.
        title.setText(R.string.password_reset_title)
        description.setText(R.string.password_reset_desc)
        button.setText(R.string.password_reset_button)
    }

    override fun onSubscribable() {
        // clicks() emits Unit for each tap, delivered on the main thread. The subscription goes
        // through addSubscription, and every emitted click calls finish().
        val buttonObservable: Observable<Unit> = button.clicks().observeOnMainThread()
        addSubscription(buttonObservable.subscribe {
            finish()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

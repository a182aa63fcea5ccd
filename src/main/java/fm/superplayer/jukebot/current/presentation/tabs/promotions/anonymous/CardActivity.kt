/*
 * Asks for a card number, has CardPresenter check it, and reports success to the calling activity
 * through the activity result. Callers open it with start(), which passes "cpf" as an extra and
 * the caller's request code. An accepted card sets RESULT_OK and finishes. A rejected card or an
 * error shows a snackbar and keeps the screen open for another try, and leaving with back gives
 * the caller the default canceled result. A PromotionValidateCardEvent is posted on each onCreate.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions.anonymous

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ActivityComponent
import fm.superplayer.jukebot.current.presentation.mvp.MvpActivity
import fm.superplayer.jukebot.current.presentation.widgets.CustomInputEditText
import fm.superplayer.jukebot.current.utils.extensions.setToolbar
import fm.superplayer.jukebot.current.utils.extensions.snackbar
import fm.superplayer.jukebot.old.core.event.PromotionValidateCardEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.onClick

class CardActivity : MvpActivity<CardPresenter>(), CardView {

    companion object {
        /**
         * The caller's requestCode comes back in its onActivityResult, so the caller can tell this
         * result from others it started.
         */
        fun start(activity: Activity, cpf: String, requestCode: Int) {
            AnkoInternals.internalStartActivityForResult(
                activity, CardActivity::class.java, requestCode, arrayOf("cpf" to cpf)
            )
        }
    }

    @set:Inject
    override var presenter: CardPresenter? = null

    private val cpf by lazy {
        intent.getStringExtra("cpf")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card)

        val toolbar = findViewById<Toolbar>(R.id.app_bar)
        setToolbar(toolbar, true)
        supportActionBar?.title = ""

        findViewById<Button>(R.id.enter_button).onClick {
            presenter?.let {
                // The raw field text is sent untrimmed, so an empty field still starts a check.
                it.validateCreditCard(findViewById<CustomInputEditText>(R.id.card_input).text.toString())
            }
        }

        EventBus.getDefault().post(PromotionValidateCardEvent())
    }

    override fun assignDependencies() {
        ActivityComponent.init(this).inject(this)
    }

    override fun attachViewToPresenter() {
        presenter?.onAttachView(this, firstStart)
    }

    override fun showCardIsNotAllowed() {
        // A rejection only shows the message; the result is not set and the screen stays open.
        snackbar(R.string.no_credit_card_dialog_title)
    }

    override fun showError(message: String) {
        snackbar(message)
    }

    override fun navigateToEnroll() {
        // The Intent is empty, so RESULT_OK by itself is what tells the caller the card was
        // accepted.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}

/*
 * A dialog fragment showing an image, a title, a description and two buttons, all taken as
 * resource ids from a Data object. show(fragmentManager, data) stores the Data and adds the dialog
 * under a fixed tag, first dismissing any dialog fragment already shown under that tag. Once the
 * view exists, setupView fills it from the stored Data and wires each button to run its action and
 * then dismiss. If no Data was stored, the views stay as inflated.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import fm.superplayer.jukebot.R
import kotlinx.android.synthetic.main.dialog_not_valid_credit_card.view.*
import org.jetbrains.anko.onClick

class NotValidCreditCardDialog : DialogFragment() {

    companion object {
        private var TAG = "NO_CREDIT_CARD"
    }

    /**
     * The actions take Unit, so the buttons call them as action(Unit).
     */
    class Data(val image: Int, val title: Int, val description: Int, val negativeText: Int, val positiveText: Int, val negativeAction: (Unit) -> Unit, val positiveAction: (Unit) -> Unit)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * STYLE_NO_TITLE removes the dialog's title bar, and AlertDialogTheme styles its window.
         */
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_not_valid_credit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    private var data: Data? = null

    private fun setupView() {
        data?.let { data ->
            (view?.image as ImageView).setImageResource(data.image)
            (view?.title as TextView).text = getString(data.title)
            (view?.description as TextView).text = getString(data.description)

            val negativeButton = view?.negative_button as Button
            negativeButton.text = getString(data.negativeText)
            negativeButton.onClick {
                data.negativeAction(Unit)
                dismiss()
            }

            val positiveButton = view?.positive_button as Button
            positiveButton.text = getString(data.positiveText)
            positiveButton.onClick {
                data.positiveAction(Unit)
                dismiss()
            }
        }
    }

    fun show(fragmentManager: FragmentManager, data: Data) {
        this.data = data
        // If a fragment with the tag exists but is not a DialogFragment, nothing is shown.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG)
        } else {
            val dialogFragment = fragmentManager.findFragmentByTag(TAG)
            if (dialogFragment is DialogFragment) {
                dialogFragment.dismiss()
                show(fragmentManager, TAG)
            }
        }
    }
}

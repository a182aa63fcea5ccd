package fm.superplayer.jukebot.old.subscription.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fm.superplayer.jukebot.R

/**
 * Fragment representing the dialog for subscribe failure.
 */
class FailureSubscribeFragment : DialogFragment() {

    companion object {

        private const val SHOULD_PERFORM_ACTION = "SHOULD_PERFORM_ACTION"

        /**
         * @param shouldPerformAction whether should perform action after try again.
         * @return instance of this fragment
         */
        fun newInstance(shouldPerformAction: Boolean): FailureSubscribeFragment {
            val args = Bundle()
            args.putBoolean(SHOULD_PERFORM_ACTION, shouldPerformAction)
            val fragment = FailureSubscribeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These lookups throw if used before onCreateView has produced a view.
     */
    private val tryAgainButton by lazy { view!!.findViewById<View>(R.id.tryAgain) }
    private val closeButton by lazy { view!!.findViewById<View>(R.id.closeButton) }
    private var listener: OnFailureSubcription? = null

    private var shouldPerformAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBlock)
        // Back and outside touches cannot dismiss the dialog, so it only closes through the two
        // buttons and their callbacks.
        isCancelable = false

        if (arguments != null) {
            // Defaults to false when the argument was never set.
            shouldPerformAction = arguments!!.getBoolean(SHOULD_PERFORM_ACTION, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subscribe_failure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tryAgainButton.setOnClickListener {
            dismiss()
            // The listener is null after onDetach; a click then only closes the dialog.
            listener?.onTryAgainClicked(shouldPerformAction)
        }

        closeButton.setOnClickListener {
            dismiss()
            listener?.onFailureFragmentClose()
        }
    }

    /**
     * Any activity showing this dialog must implement OnFailureSubcription;
     * BaseSubscriptionActivity does not, so each subclass must. Otherwise attaching fails with a
     * message naming the activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            listener = activity as OnFailureSubcription
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnFailureSubcription")
        }

    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference keeps a detached dialog from calling back into an activity that
        // is gone.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Interface for listeners to be called from the failure fragment.
     */
    interface OnFailureSubcription {

        /**
         * Callback for 'Try again' button click.
         *
         * @param shouldPerformAction whether should perform action after try again.
         */
        fun onTryAgainClicked(shouldPerformAction: Boolean)

        /**
         * Callback for fragment dismiss by click 'Close' button on popup.
         */
        fun onFailureFragmentClose()
    }
}

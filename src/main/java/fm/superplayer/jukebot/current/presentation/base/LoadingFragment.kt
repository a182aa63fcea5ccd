/*
 * Shows a loading screen: an animated image plus a message picked by string resource. newInstance
 * stores the resource id in the arguments, and onCreate reads it back. onCreateView inflates the
 * layout and looks up both views, then onViewCreated sets the text and starts the animation.
 */
package fm.superplayer.jukebot.current.presentation.base

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView

class LoadingFragment : Fragment() {
    /**
     * Default used until onCreate reads the arguments; onCreate also falls back to it when the
     * bundle has no id.
     */
    private var messageResId = R.string.loading

    lateinit var animationImageView: AnimationImageView
    lateinit var messageTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs arguments to be set, as newInstance does; with a fragment built by the bare
        // constructor this line throws.
        messageResId = arguments!!.getInt(ARG_MESSAGE_ID, R.string.loading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_loading, container, false)
        ButterKnife.bind(this, view)

        animationImageView = view.findViewById(R.id.progress_bar)
        messageTextView = view.findViewById(R.id.loading_message)

        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe only after onCreateView has assigned both lateinit views; reading them earlier
        // throws.
        messageTextView.setText(messageResId)
        animationImageView.startAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"

        @Suppress("UNUSED")
        fun newInstance(@StringRes messageId : Int) : LoadingFragment {
            val fragment = LoadingFragment()

            val bundle = Bundle()
            bundle.putInt(ARG_MESSAGE_ID, messageId)
            fragment.arguments = bundle

            return fragment
        }
    }
}

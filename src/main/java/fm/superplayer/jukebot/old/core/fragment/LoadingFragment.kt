/*
 * Shows a loading screen with an animated image and an optional message whose string resource id
 * comes from the fragment arguments. The view is inflated and bound in onCreateView, so starting
 * the animation and setting the message in onViewCreated rely on that binding having already run.
 */
package fm.superplayer.jukebot.old.core.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.widgets.AnimationImageView

class LoadingFragment : SubscribedFragment() {

    @BindView(R.id.loading_fragment_message)
    lateinit var message: TextView

    @BindView(R.id.loading_fragment_image_view)
    lateinit var animationImageView: AnimationImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_loading, container, false).also {
            ButterKnife.bind(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animationImageView.startAnimation()
        arguments?.let {
            val messageId = it.getInt(ARG_MESSAGE_ID, 0)
            this.setMessage(messageId)
        }
    }

    /**
     * A zero id means no message and leaves the layout's own text in place; zero is never a valid
     * Android resource id.
     */
    fun setMessage(messageId: Int) {
        if (messageId != 0) {
            this.message.setText(messageId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"

    }
}

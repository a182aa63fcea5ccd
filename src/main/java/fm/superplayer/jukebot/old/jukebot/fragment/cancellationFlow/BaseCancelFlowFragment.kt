/*
 * Gives every cancellation-flow screen a callback taken from its host activity on attach and
 * cleared on detach.
 */
package fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow

import android.content.Context
import fm.superplayer.jukebot.current.presentation.base.BaseFragment
import fm.superplayer.jukebot.old.jukebot.interfaces.CancelFlowButtonsCallback

abstract class BaseCancelFlowFragment : BaseFragment() {

    var callback: CancelFlowButtonsCallback? = null
        private set

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)

        // as? yields null when the activity does not implement the interface, so callers must
        // handle a null callback.
        this.callback = activity as? CancelFlowButtonsCallback
    }

    override fun onDetach() {
        super.onDetach()
        this.callback = null
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

}

/*
 * Shows the advantages screen of the cancellation flow and forwards its OK and cancel button taps
 * to the host activity's callback.
 */
package fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import fm.superplayer.jukebot.R

class AdvantagesFragment : BaseCancelFlowFragment() {

    override fun onCreateView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {

        super.onCreateView(inflater, group, bundle)

        val view = inflater?.inflate(R.layout.fragment_advantages, group, false)

        // callback is null unless the host activity implements CancelFlowButtonsCallback, and taps
        // then do nothing.
        view?.findViewById<Button>(R.id.button_ok)?.setOnClickListener {
            callback?.onOkClick()
        }

        view?.findViewById<Button>(R.id.button_cancel)?.setOnClickListener {
            callback?.onCancelClick()
        }

        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

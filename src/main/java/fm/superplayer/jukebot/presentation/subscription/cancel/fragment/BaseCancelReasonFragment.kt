/*
 * Builds a screen where the user types a free-text reason for cancelling a subscription and sends
 * it to the hosting activity. `onCreate` picks up the activity as an `OtherReasonCallback`, and
 * `onCreateView` inflates the layout, styles the button and wires its listeners. A text watcher
 * restyles the button whenever the field turns empty or non-empty. Subclasses only supply the
 * title text.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.utils.extensions.setCompatBackground

import org.jetbrains.anko.textColor

abstract class BaseCancelReasonFragment : Fragment() {

    /**
     * Set once in `onCreate`. It stays null when the activity does not implement the interface,
     * and then sent reasons are dropped.
     */
    var callback: OtherReasonCallback? = null
        private set


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        callback = activity as? OtherReasonCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val v = inflater.inflate(R.layout.fragment_cancel_reason, container, false)

        // The button starts with the "no" selector and gray text, which matches the empty field it
        // opens with.
        val shape = ContextCompat.getDrawable(context!!, R.drawable.selector_no_cancel_flow)!!

        v?.findViewById<Button>(R.id.button)?.setCompatBackground(shape)
        v?.findViewById<Button>(R.id.button)?.textColor = ContextCompat.getColor(context!!, R.color.gray_5)

        v?.findViewById<Button>(R.id.button)?.setOnClickListener {
            // Only an empty field is blocked. A single space has length 1, so it passes and " " is
            // sent.
            val count = v.findViewById<EditText>(R.id.reason_text)?.text?.length!!

            if (count == 0) {
                Toast.makeText(activity, "Preencha o campo antes de seguir em frente!", Toast.LENGTH_SHORT).show()
            } else {
                callback?.onOtherReasonSent(v.findViewById<EditText>(R.id.reason_text)?.text.toString())
            }
        }

        v?.findViewById<EditText>(R.id.reason_text)?.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Each edit re-reads the whole field and chooses the style again. Typing "a" switches
            // to the "yes" selector with white text. Deleting it restores the starting look.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


                val reasonText = v.findViewById<EditText>(R.id.reason_text).text

                if(reasonText.isNotEmpty()){
                    val shape = ContextCompat.getDrawable(context!!, R.drawable.selector_yes_cancel_flow)!!

                    v.findViewById<Button>(R.id.button).setCompatBackground(shape)
                    v.findViewById<Button>(R.id.button).textColor = ContextCompat.getColor(context!!, android.R.color.white)
                }else{
                    val shape = ContextCompat.getDrawable(context!!, R.drawable.selector_no_cancel_flow)!!

                    v.findViewById<Button>(R.id.button).setCompatBackground(shape)
                    v.findViewById<Button>(R.id.button).textColor = ContextCompat.getColor(context!!, R.color.gray_5)
                }
            }

        })

        // Reads the subclass's `title` each time the view is created.
        v?.findViewById<TextView>(R.id.title)?.text = title

        return v
    }


    abstract val title: String

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hosting activity implements this to receive the non-empty reason text.
     */
    interface OtherReasonCallback {
        fun onOtherReasonSent(reason: String)
    }

}

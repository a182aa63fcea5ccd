/*
 * Full-screen dialog that picks a hate or a love layout from the BlockAction given to newInstance,
 * and offers login, register and close buttons. onCreate reads the type from the arguments before
 * onCreateView needs it to choose the layout.
 */
package fm.superplayer.jukebot.old.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.account.activity.IdentificationActivity
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider.BlockAction

class BlockSessionFragment : DialogFragment() {

    private var mType: BlockAction? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogBlockBlack)

        if (arguments != null) {
            // The cast is to a nullable type, so a missing entry leaves mType null instead of
            // throwing.
            mType = arguments!!.getSerializable(ARG_TYPE) as BlockAction?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = when (mType) {
            BlockAction.HATE -> inflater.inflate(R.layout.fragment_hate_block, container, false)
            BlockAction.LOVE -> inflater.inflate(R.layout.fragment_love_block, container, false)
            else -> null
        }

        // MATCH_PARENT on both axes makes the chosen layout fill the frameless dialog.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Safe calls mean a layout without this id simply gets no listener. context!! throws if
        // the fragment is detached when clicked. The screen is opened before the dialog dismisses
        // itself.
        view?.findViewById<View>(R.id.tw_login)?.setOnClickListener {
            IdentificationActivity.startForLogin(context!!)
            this@BlockSessionFragment.dismiss()
        }

        view?.findViewById<View>(R.id.tw_register)?.setOnClickListener {
            IdentificationActivity.startForCreateAccount(context!!)
            this@BlockSessionFragment.dismiss()
        }


        view?.findViewById<View>(R.id.bt_close)?.setOnClickListener { dismiss() }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_TYPE = "ARG_TYPE"


        /**
         * The type is stored as a Serializable argument so it survives fragment recreation;
         * onCreate reads it back.
         */
        fun newInstance(type: BlockAction): BlockSessionFragment {
            val frag = BlockSessionFragment()
            val args = Bundle()
            args.putSerializable(ARG_TYPE, type)
            frag.arguments = args
            return frag
        }
    }

}

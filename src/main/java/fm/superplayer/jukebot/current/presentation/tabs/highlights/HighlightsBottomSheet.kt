/*
 * Bottom sheet dialog that shows a highlight's image above a list of its action buttons.
 * newInstance packs the highlight, its card position and the card total into the arguments bundle,
 * and the lazy fields read them back on first use. onCreate injects buttonsProvider, which
 * onCreateView then needs to build the list. Button taps come back through the
 * BottomSheetActionCallback methods, and a Dismiss tap is forwarded to the listener given to
 * addDismissCallback before the sheet closes.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import kotlinx.android.synthetic.main.highlights_bottomsheet.view.*
import javax.inject.Inject

class HighlightsBottomSheet : BottomSheetDialogFragment(), BottomSheetActionCallback {

    /**
     * Kept only in this field, not in the arguments; with none set, onDismissClick just closes the
     * sheet.
     */
    private var callback: CustomBottomSheetDismissCallback? = null
    /**
     * Lazy, so the arguments are read after newInstance has set them rather than at construction
     * time.
     */
    private val highlight: Highlight? by lazy { arguments?.getParcelable<Highlight>(EXTRA) }
    /**
     * Bundle.getInt returns 0 for a missing key, so these are null only when the fragment has no
     * arguments at all.
     */
    private val cardPosition: Int? by lazy { arguments?.getInt(POSITION) }
    private val cardOutOf: Int? by lazy { arguments?.getInt(OUT_OF) }

    @Inject
    lateinit var buttonsProvider: HighlightsActionButtonsProvider

    companion object {
        private const val EXTRA = "extra"
        private const val POSITION = "position"
        private const val OUT_OF = "out_of"

        fun newInstance(
            highlight: Highlight,
            cardPosition: Int,
            cardOutOf: Int
        ): HighlightsBottomSheet {
            return HighlightsBottomSheet().apply {
                val args = Bundle()
                args.putParcelable(EXTRA, highlight)
                args.putInt(POSITION, cardPosition)
                args.putInt(OUT_OF, cardOutOf)
                arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView, which reads the lateinit buttonsProvider; the fragment
        // lifecycle calls onCreate first.
        FragmentComponent.init(this).inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded as soon as it is shown
        dialog.setOnShowListener { dialogInterface ->
            if (dialogInterface is BottomSheetDialog) {
                val sheet =
                        dialogInterface.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The sheet container is looked up by the Material library's own id, and the force
                // unwrap throws if the dialog layout lacks that view.
                val bottomSheetBehavior = BottomSheetBehavior.from(sheet!!)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.highlights_bottomsheet, container, false)
        // Without a highlight, the inflated layout is returned with no image and no adapter on the
        // list.
        highlight?.let {
            root.image.setImageURI(it.media.url)
            val buttons = buttonsProvider.provideButtons(it)

            val adapter = HighlightsBtsButtonAdapter(
                buttons,
                cardPosition ?: 0,
                cardOutOf ?: 0,
                this
            )
            val layoutManager = LinearLayoutManager(activity)
            val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)
            root.recyclerview.addItemDecoration(dividerItemDecoration)
            root.recyclerview.setHasFixedSize(true)
            root.recyclerview.layoutManager = layoutManager
            root.recyclerview.adapter = adapter
        }
        return root
    }

    override fun closeSheet() {
        this.dismiss()
    }

    override fun onDismissClick() {
        // Notifies the outside listener first, then closes the sheet.
        callback?.onDismissClick()
        dismiss()
    }

    fun addDismissCallback(callback: CustomBottomSheetDismissCallback) {
        this.callback = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Renders each action button in the highlight bottom sheet and wires its tap. onBindViewHolder
 * passes bind the button, the card's position and total, and the button's own index and count.
 * bind then picks a click behavior by button type. Every tap, whatever its type, ends up posting a
 * tracking event on the default EventBus. Only buttons that are neither Cancel nor Dismiss go
 * through the injected HighlightActionHandler.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.ViewHolderComponent
import fm.superplayer.jukebot.current.model.ActionButtonType
import fm.superplayer.jukebot.current.model.HighlightActionButton
import fm.superplayer.jukebot.current.model.HighlightsLongPressActionEvent
import kotlinx.android.synthetic.main.item_action_bts.view.*
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * The order of actions is the display order. cardPosition and cardOutOf describe the highlight
 * card, not the button.
 */
class HighlightsBtsButtonAdapter(
    private val actions: ArrayList<HighlightActionButton>,
    private val cardPosition: Int, private val cardOutOf: Int,
    private val callback: BottomSheetActionCallback
) :
    RecyclerView.Adapter<HighlightsBtsButtonAdapter.HighlightsBtsButtonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightsBtsButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_action_bts, parent, false)

        return HighlightsBtsButtonViewHolder(view)
    }

    override fun getItemCount() = actions.size

    override fun onBindViewHolder(holder: HighlightsBtsButtonViewHolder, position: Int) {
        val item = actions[position]
        // position and actions.size become actionPosition and actionOutOf in the tracking event.
        // For example, tapping SHARE in PLAY, DOWNLOAD, SHARE, CANCEL reports position 2 out of 4.
        holder.bind(item, cardPosition, cardOutOf, position, actions.size, callback)
    }

    class HighlightsBtsButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @Inject
        lateinit var actionHandler: HighlightActionHandler

        fun bind(
            action: HighlightActionButton, cardPosition: Int, cardOutOf: Int,
            position: Int, size: Int,
            callback: BottomSheetActionCallback
        ) {
            itemView.btnAction.text = action.title
            // Cancel only closes the sheet and tracks the tap; it performs no action on the
            // highlight.
            if (action.buttonType == ActionButtonType.CANCEL) {
                itemView.btnAction.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_5))
                itemView.btnAction.setOnClickListener {
                    callback.closeSheet()
                    trackButtonAction(action.highlight, cardPosition, cardOutOf, position, size, action.buttonType)
                }
            } else if(action.buttonType == ActionButtonType.DISMISS){
                // Closes first, then calls onDismissClick, which in HighlightsBottomSheet notifies
                // its listener and dismisses the sheet.
                itemView.btnAction.setOnClickListener {
                    callback.closeSheet()
                    callback.onDismissClick()
                    trackButtonAction(action.highlight, cardPosition, cardOutOf, position, size, action.buttonType)
                }
            } else {
                itemView.btnAction.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue_6))
                // Here the action is performed and tracked before the sheet is closed, the reverse
                // of the order in the other two branches.
                itemView.btnAction.setOnClickListener {
                    actionHandler.performAction(action)
                    trackButtonAction(action.highlight, cardPosition, cardOutOf, position, size, action.buttonType)
                    callback.closeSheet()
                }

            }
        }

        private fun trackButtonAction(
            highlight: Highlight,
            cardPosition: Int,
            cardOutOf: Int,
            position: Int,
            size: Int,
            buttonType: ActionButtonType
        ) {
            // A null content type is sent as an empty string, so the event never carries a null
            // type.
            EventBus.getDefault().post(
                HighlightsLongPressActionEvent(
                    highlightId = highlight._id,
                    contentType = highlight.content.type?.name ?: "",
                    contentKey = highlight.content.key,
                    cardPosition = cardPosition,
                    cardOutOf = cardOutOf,
                    actionPosition = position,
                    actionOutOf = size,
                    actionType = buttonType.toString()
                )
            )
        }

        init {
            // Runs at construction, so actionHandler is set before any bind installs click
            // listeners that use it.
            ViewHolderComponent.init(this).inject(this)
        }
    }
}

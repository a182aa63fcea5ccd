/*
 * Shows the reasons a user can give for cancelling a subscription, as a header row followed by
 * three option buttons. The fragment inflates a layout holding a RecyclerView, gives it a vertical
 * list layout and attaches the nested adapter. The adapter maps each position to a header or an
 * option holder. Taps on option rows go through CancelOptionsCallback to the host activity, so the
 * fragment keeps no selection state of its own.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R

class CancellationOptionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_cancellation_options_list_view, container, false)
        // The host activity must implement CancelOptionsCallback and the fragment must be
        // attached, or the cast or the non-null assertion throws before any view is returned.
        val adapter = CancellationOptionsAdapter(activity!!, activity as CancellationOptionsAdapter.CancelOptionsCallback)

        // Set the adapter
        if (view != null) {
            // If the layout has no view with this id, the list is left unconfigured and the
            // inflated view is still returned.
            val recyclerView: RecyclerView? = view.findViewById(R.id.list_view) as RecyclerView?
            if (recyclerView != null) {
                with(recyclerView) {
                    layoutManager = LinearLayoutManager(activity)
                }
            }
        }
        if (view != null) {
            val recyclerView: RecyclerView? = view.findViewById(R.id.list_view) as RecyclerView?
            if (recyclerView != null) {
                recyclerView.adapter = adapter
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fixed-size adapter with no backing data. Position 0 is the header and positions 1 to 3 are
     * the three cancellation reasons, each wired to its own callback method.
     */
    class CancellationOptionsAdapter(
            private val context: Context,
            private val callback: CancelOptionsCallback) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * View type ids returned by getItemViewType. onCreateViewHolder treats any type other than
         * VIEW_TYPE_SIMPLE_ROW as a header.
         */
        private var VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_SIMPLE_ROW = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SimpleViewHolder -> {
                    holder.onBind(position)
                }
                is HeaderViewHolder -> {
                    holder.onBind()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The inflater comes from the adapter's context, and the non-null assertions below
            // throw if the lookup or the inflation yields null.
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            return if (viewType == VIEW_TYPE_SIMPLE_ROW) {
                val view = inflater?.inflate(R.layout.list_item_button_subscription_simple_row, parent, false)
                SimpleViewHolder(view!!, callback)
            } else {
                val view = inflater?.inflate(R.layout.list_item_subscription_header_row, parent, false)
                HeaderViewHolder(view!!)
            }
        }

        /**
         * For example, position 0 gives 0 (header), while positions 1, 2 and 3 give 1 (option
         * row).
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                VIEW_TYPE_HEADER
            } else {
                VIEW_TYPE_SIMPLE_ROW
            }
        }

        override fun getItemCount(): Int {
            // One header plus three option rows. Adding a reason means raising this count and
            // adding a branch in SimpleViewHolder.onBind.
            return 4
        }

        class SimpleViewHolder(view: View, val callback: CancelOptionsCallback) : RecyclerView.ViewHolder(view) {

            /**
             * Each bind sets both the label and the click listener, so a recycled holder replaces
             * the listener from its previous position. Positions outside 1 to 3 leave the row as
             * it was.
             */
            fun onBind(position: Int) = when (position) {
                1 -> {
                    itemView.findViewById<Button>(R.id.title).setText(R.string.option_low_usage)
                    itemView.findViewById<Button>(R.id.title).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            callback.onLowUsageClick()
                        }
                    })
                }
                2 -> {
                    itemView.findViewById<Button>(R.id.title).setText(R.string.option_no_advantage)
                    itemView.findViewById<Button>(R.id.title).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            callback.onNoAdvantageClick()
                        }
                    })
                }
                3 -> {
                    itemView.findViewById<Button>(R.id.title).setText(R.string.option_other_reason)
                    itemView.findViewById<Button>(R.id.title).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            callback.onOtherReasonClick()
                        }
                    })
                }
                else -> {
                }
            }
        }

        class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun onBind() {
                itemView.findViewById<TextView>(R.id.header_title).setText(R.string.cancellation_options_title)
            }
        }

        /**
         * The host activity implements this interface, and each method is called when the button
         * of its matching option row is tapped.
         */
        interface CancelOptionsCallback {
            fun onLowUsageClick()

            fun onNoAdvantageClick()

            fun onOtherReasonClick()
        }
    }
}

/*
 * Shows a cancellation-flow screen that lists suggested playlists in a RecyclerView, with a title
 * header above them and OK/cancel buttons below. When attached, the fragment gets its dependencies
 * injected and takes the hosting activity as the click callback. It then builds the adapter in
 * onCreate from that callback and the subclass title, and attaches it to the list in onCreateView.
 * Callers push results into the adapter through setData or setError. The adapter's loading and
 * failure flags decide whether the middle of the list holds playlist rows or a single status row.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.jukebot.fragment.cancellationFlow.BaseCancelFlowFragment
import fm.superplayer.jukebot.old.jukebot.utils.ScreenUtils
import fm.superplayer.jukebot.presentation.subscription.cancel.data.CancellationFlowRepositoryImpl

import rx.Subscription

abstract class BaseSuggestionPlaylistsFragment : BaseCancelFlowFragment() {

    /**
     * Set in onAttachContext only when the activity implements SuggestedPlaylistsCallback,
     * otherwise null, and cleared again in onDetach.
     */
    private var buttonsCallback: SuggestedPlaylistsCallback? = null
    protected lateinit var subscription: Subscription

    /**
     * Built in onCreate and readable from outside, so whoever loads the suggestions can feed it
     * through setData or setError.
     */
    var adapter: PlaylistsAdapter? = null
        private set

    protected lateinit var cancellationFlowRepository: CancellationFlowRepositoryImpl

    /**
     * Attach runs before create, so buttonsCallback is already set here. The adapter keeps its own
     * copy of that reference, and title must already be available from the subclass at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = activity
        adapter = PlaylistsAdapter(context, buttonsCallback, title)
    }

    override fun onAttachContext(context: Context) {
        super.onAttachContext(context)
        val activity = activity
        // Injection needs the host to be an AppCompatActivity, and the plain cast throws if it is
        // not.
        FlavorScreensComponent.init(activity as AppCompatActivity)
            .inject(this)
        buttonsCallback = activity as? SuggestedPlaylistsCallback
    }

    override fun onDetach() {
        super.onDetach()
        buttonsCallback = null
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // A null inflater gives a null view, and every setup step below is then skipped.
        val view = inflater?.inflate(R.layout.fragment_cancelled_playlist_suggestion_list_view, container, false)
        view?.findViewById<RecyclerView>(R.id.list_view)?.layoutManager = LinearLayoutManager(activity)
        // Converts 20 dp to pixels for the gap left below each row.
        view?.findViewById<RecyclerView>(R.id.list_view)?.addItemDecoration(VerticalSpaceItemDecoration(ScreenUtils.getDPSizeInPixels(activity, 20)))
        view?.findViewById<RecyclerView>(R.id.list_view)?.adapter = adapter
        return view
    }

    /**
     * Supplied by subclasses and read in onCreate, so it cannot depend on the view being created.
     */
    abstract val title: String

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Lays out a header at position 0 and the buttons at the last position. Between them sit
     * either one row per playlist or, while there is no data, a single loading or failure row.
     */
    class PlaylistsAdapter(private val context: Context, private val callback: SuggestedPlaylistsCallback?, private val title: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var playlistsList: List<GenericPlaylist>? = null
        private val ROW_VIEW_TYPE = 1
        private var HEADER_VIEW_TYPE = 0
        private val BOTTOM_VIEW_TYPE = 2
        private val LOADING_VIEW_TYPE = 3
        private val FAILURE_VIEW_TYPE = 4

        /**
         * Starts true because the list is still null at construction, so the first layout shows
         * the loading row.
         */
        private var isLoading = (playlistsList?.size ?: 0) <= 0
        private var failure = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            val inflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            if (viewType == HEADER_VIEW_TYPE) {
                viewHolder = HeaderViewHolder(inflater.inflate(R.layout.list_item_cancel_suggestion_header, parent, false))
            } else if (viewType == BOTTOM_VIEW_TYPE) {
                viewHolder = BottomViewHolder(inflater.inflate(R.layout.cancel_flow_buttons, parent, false))
            } else if (viewType == LOADING_VIEW_TYPE) {
                // Loading and failure rows reuse BottomViewHolder and differ only in their
                // layouts.
                viewHolder = BottomViewHolder(inflater.inflate(R.layout.list_item_loading_cancel_flow, parent, false))
            } else if (viewType == FAILURE_VIEW_TYPE) {
                viewHolder = BottomViewHolder(inflater.inflate(R.layout.list_item_failure_cancel_flow, parent, false))
            } else {
                viewHolder = SuggestionPlaylistViewHolder(inflater.inflate(R.layout.list_item_suggestion_playlist, parent, false))
            }
            return viewHolder
        }

        /**
         * An empty list keeps the status-row layout and sets loading but leaves the failure flag
         * as it was, so an earlier error still shows the failure row.
         */
        fun setData(list: List<GenericPlaylist>) {
            if (list.size > 0) {
                isLoading = false
                failure = false
            } else {
                isLoading = true
            }
            this.playlistsList = list
            notifyDataSetChanged()
        }

        /**
         * The failure row only appears while the list is null or empty, because getItemCount
         * clears both flags whenever playlists exist.
         */
        fun setError() {
            failure = true
            isLoading = false
            notifyDataSetChanged()
        }

        /**
         * Example: with 5 playlists itemCount is 7, so positions 1 to 5 are rows showing playlists
         * 0 to 4 and position 6 holds the buttons.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // In the status layout, position 0 takes the title and position 1 is the status row,
            // which gets no binding when failed. Position 2 gets the button listeners.
            if (isLoading || failure) {
                when (position) {
                    0 -> (holder as? HeaderViewHolder)?.onBind(title)
                    1 -> if (!failure) (holder as? LoadingViewHolder)?.onBind()
                    else -> (holder as? BottomViewHolder)?.onBind(callback)
                }
            } else if (position == 0) {
                (holder as? HeaderViewHolder)?.onBind(title)
            } else if (1 <= position && itemCount - 2 >= position) {
                (holder as? SuggestionPlaylistViewHolder)?.onBind(playlistsList?.get(position - 1), callback)
            } else {
                (holder as? BottomViewHolder)?.onBind(callback)
            }
        }

        /**
         * Uses the same position rules as onBindViewHolder, so each position gets the holder type
         * it later binds.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                isLoading || failure -> when {
                    position == 0 -> HEADER_VIEW_TYPE
                    position == 1 -> if (failure) FAILURE_VIEW_TYPE else LOADING_VIEW_TYPE
                    else -> BOTTOM_VIEW_TYPE
                }
                position == 0 -> HEADER_VIEW_TYPE
                1 <= position && itemCount - 2 >= position -> ROW_VIEW_TYPE
                else -> BOTTOM_VIEW_TYPE
            }
        }

        // Header and buttons surround the playlists; without data a single status row sits between them.
        override fun getItemCount(): Int {
            if (playlistsList == null || playlistsList?.size == 0) {
                return 3
            }
            // Counting with playlists present resets both flags, so later view-type lookups use
            // the row layout.
            isLoading = false
            failure = false
            // Adds the header and button rows to the playlist count.
            return playlistsList?.size!! + 2
        }

        class SuggestionPlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun onBind(playlist: GenericPlaylist?, callback: SuggestedPlaylistsCallback?) {
                // A missing playlist binds nothing, leaving whatever the recycled row showed
                // before.
                playlist ?: return

                itemView.findViewById<TextView>(R.id.playlist_name).text = playlist.name
                // Squared art is used only when there is no rectangular art.
                var imageUrl = playlist.arts?.rectangular
                itemView.findViewById<FrameLayout>(R.id.premium_layout).visibility = if (playlist.isLockable) View.VISIBLE else View.GONE
                if (imageUrl == null) {
                    imageUrl = playlist.arts?.squared
                }
                var color = playlist.color

                val background = itemView.findViewById<ImageView>(R.id.color_layer).background

                if (background is GradientDrawable) {
                    // First paints the colour layer with the playlist colour as given.
                    background.setColor(Color.parseColor(color))
                }

                if (imageUrl != null) {
                    // Turns #RRGGBB into #DDRRGGBB, giving an alpha of 0xDD, so the colour is
                    // drawn partly transparent when an image is loaded.
                    color = color?.replace("#", "#DD")
                    (itemView.findViewById<SimpleDraweeView>(R.id.background_image)).setImageURI(Uri.parse(imageUrl), null)
                }
                // Repaints with the possibly translucent colour, overriding the first setColor.
                if (background is GradientDrawable) {
                    background.setColor(Color.parseColor(color))

                }

                val playButton = itemView.findViewById<Button>(R.id.playlist_button)

                // Clicks go to the callback given at adapter creation and do nothing when it is
                // null.
                playButton.setOnClickListener {
                    callback?.onPlayPlaylistClick(playlist)
                }
            }
        }

        class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun onBind(title: String) {
                itemView.findViewById<TextView>(R.id.title).text = title
            }
        }

        class BottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun onBind(callback: SuggestedPlaylistsCallback?) {
                // Listeners are set on every bind, replacing those from an earlier bind of this
                // recycled view.
                itemView.findViewById<Button>(R.id.button_ok).setOnClickListener { callback?.onOkButtonClick() }

                itemView.findViewById<Button>(R.id.button_cancel).setOnClickListener { callback?.onCancelButtonClick() }
            }
        }

        class LoadingViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun onBind() {
                itemView.findViewById<ProgressBar>(R.id.progress_bar).animate()
            }
        }
    }

    class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // Only the bottom offset is set, so every row, the last included, gets the gap below
            // it and nothing is added above the first.
            outRect.bottom = verticalSpaceHeight
        }
    }
}

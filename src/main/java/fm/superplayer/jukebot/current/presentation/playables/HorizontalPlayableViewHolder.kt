package fm.superplayer.jukebot.current.presentation.playables

import android.view.View
import android.view.ViewGroup
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.playlists.DownloadStatusAdapter
import java.util.ArrayList
import org.jetbrains.anko.onClick

class HorizontalPlayableViewHolder<T>(parent: ViewGroup?,
        private val playableAdapter: DownloadStatusAdapter<T, *>)
    : GroupViewHolder(parent) 
    where T: Playable, T: Any {

    companion object {
        /**
         * Also the item count at which the see-all button appears.
         */
        private const val NUM_PLAYABLES_TO_DISPLAY = 10
    }

    fun bind(title: Int, itemList: ArrayList<T>?, onClick: () -> Unit) {
        setupTitle(itemList, title)
        // Must run after setupTitle, which shows the see-all button for any non-empty list. This
        // call then hides it again when the list holds fewer than ten items.
        setupButton(itemList, onClick)

        val contextString = itemView.context.getString(title)
        setupRecyclerView(contextString, itemList, onClick)
    }

    private fun setupTitle(itemList: ArrayList<T>?, titleResId: Int) {
        itemList?.let {
            if (!it.isEmpty()) {
                titleTextView.setText(titleResId)
                // make seeAll button visible
                seeAllButton.visibility = View.VISIBLE
            }
        }
    }

    private fun setupButton(itemList: ArrayList<T>?, onSeeAllClick: () -> Unit) {
        // initialize itemList to an empty one to reduce the number of non null-checks to one
        val list = itemList ?: emptyList<T>()

        // A list of exactly ten items already shows the button; nine keeps it invisible.
        if (list.size < NUM_PLAYABLES_TO_DISPLAY) {
            // hide seeAll button if not needed
            // use View.Invisible so that seeAllButton still take space and all
            // titles horizontal line up
            seeAllButton.visibility = View.INVISIBLE
        } else {
            seeAllButton.visibility = View.VISIBLE
            seeAllButton.onClick { onSeeAllClick() }
        }
    }

    private fun setupRecyclerView(title: String, itemList: ArrayList<T>?, onSeeAllClick: () -> Unit) {

        // a see-all adapter also gets the click handler for its own see-all entry
        if (this.playableAdapter is SeeAllPlayableAdapterAdapter) {
            (this.playableAdapter as SeeAllPlayableAdapterAdapter).bind(title, itemList ?: ArrayList<T>(), NUM_PLAYABLES_TO_DISPLAY)
                    { onSeeAllClick() }
        } else {
            this.playableAdapter.put(list = itemList ?: ArrayList<T>())
        }
    }

    /**
     * The adapter is attached once per holder. Bind only hands it new data, so rebinding never
     * swaps adapters.
     */
    init {
        setHorizontalLayout()
        recyclerView.adapter = this.playableAdapter
    }
}

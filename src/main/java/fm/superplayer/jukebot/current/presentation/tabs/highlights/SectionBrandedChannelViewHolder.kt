/*
 * Shows a section's branded channels as a horizontal row inside the shared group layout. An
 * MvpRecyclerAdapter creates one BrandedChannelViewHolder per channel, and bind only replaces the
 * adapter's list. newInstance is the only way to build one, and it ignores its inflater because
 * GroupViewHolder inflates item_group from the parent itself.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.current.model.BrandedChannel
import fm.superplayer.jukebot.current.presentation.base.GroupViewHolder
import fm.superplayer.jukebot.current.presentation.mvp.MvpRecyclerAdapter
import fm.superplayer.jukebot.current.presentation.tabs.BrandedChannelsSection

/**
 * The branded channels of the highlights tab in a horizontal row, without title or "see all".
 */
class SectionBrandedChannelViewHolder private constructor(parent: ViewGroup?) : GroupViewHolder(parent) {

    private val adapter = object : MvpRecyclerAdapter<BrandedChannel, BrandedChannelViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BrandedChannelViewHolder.newInstance(LayoutInflater.from(parent.context), parent)

        override fun onBindViewHolder(holder: BrandedChannelViewHolder, position: Int) = holder.bind(list[position])
    }

    init {
        setHorizontalLayout()
        // The group layout always carries a title and a see-all button. bind never fills them, so
        // both are hidden once here.
        titleTextView.visibility = View.GONE
        seeAllButton.visibility = View.GONE
        recyclerView.adapter = adapter
    }

    fun bind(section: BrandedChannelsSection) {
        adapter.put(section.list)
    }

    companion object {
        fun newInstance(inflater: LayoutInflater, parent: ViewGroup?) = SectionBrandedChannelViewHolder(parent)
    }
}

/*
 * Holds the filters section row of the explore list, an auto-fitting grid of filters. The grid is
 * fed by its own FilterAdapter, which bind refills.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.tabs.FiltersSection
import fm.superplayer.jukebot.current.presentation.widgets.AutoFitRecyclerView

import androidx.recyclerview.widget.RecyclerView

class FilterGridViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view){

    /**
     * Lazy, but forced in init, so the inflated layout must contain this id.
     */
    private val recyclerView: AutoFitRecyclerView by lazy { view.findViewById<AutoFitRecyclerView>(R.id.tabs_section_recyclerview) }
    private val adapter = FilterAdapter(view.context)

    init {
        // With nested scrolling off, the grid moves with the outer list instead of scrolling on
        // its own.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter
    }

    fun bind(section: FiltersSection) {
        // A null filter list shows an empty grid.
        adapter.list = section.list.orEmpty()
    }

    companion object {

        fun newInstance(inflater: LayoutInflater, group: ViewGroup?): FilterGridViewHolder  {
            // Inflated without attaching, because the parent RecyclerView adds the view itself.
            val view = inflater.inflate(R.layout.item_filters_section, group, false)
            return FilterGridViewHolder(view)
        }

    }

}

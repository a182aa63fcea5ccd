/*
 * Shows the explore tab as a list of sections, injecting an ExplorePresenter and supplying custom
 * view holders to the section adapter. View type 4 marks the last section and gets a filters grid,
 * and type 3 marks every earlier one and gets a category row; any other type falls back to an
 * offline holder. Binding checks both the holder class and the section class, so a mismatch leaves
 * the holder unbound.
 */
package fm.superplayer.jukebot.current.presentation.tabs.explore

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.tabs.CategorySection
import fm.superplayer.jukebot.current.presentation.tabs.FiltersSection
import fm.superplayer.jukebot.current.presentation.tabs.OfflineViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.SectionAdapter
import fm.superplayer.jukebot.current.presentation.tabs.SectionFragment
import fm.superplayer.jukebot.current.presentation.tabs.SectionView

import javax.inject.Inject

import org.jetbrains.anko.act

open class ExploreFragment : SectionFragment<ExplorePresenter>(), SectionView, SectionAdapter.CustomizerDelegate {

    /**
     * Filled by the FragmentComponent injection in assignDependencies.
     */
    @Inject override var presenter: ExplorePresenter? = null

    override fun assignDependencies() = FragmentComponent.init(this).inject(this)

    override fun onCreateCustomViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // act is the host activity through Anko, so the fragment must be attached when holders are
        // created.
        val inflater = LayoutInflater.from(act)

        return when (viewType) {

            3 -> CategoryViewHolder.newInstance(inflater, viewGroup)

            4 -> FilterGridViewHolder.newInstance(inflater, viewGroup)

            else -> OfflineViewHolder.newInstance(inflater, viewGroup)

        }
    }

    override fun onBindCustomViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {

        val adapter = sectionsAdapter
        val list = adapter.list

        // Positions past the end of the current section list are skipped and leave the holder
        // unbound.
        if (list.isNotEmpty() && list.size - 1 >= position) {
            val section = list[position]
                if (viewHolder is CategoryViewHolder && list.size-1 >= position && section is CategorySection) {
                    viewHolder.bind(section)
                } else if (viewHolder is FilterGridViewHolder && list.size - 1 == position && section is FiltersSection) {
                    viewHolder.bind(section)
                }
        }

    }

    // The last section holds the filters grid, every other one is a category
    override fun getCustomItemViewType(position: Int): Int {
        return if (position == sectionsAdapter.list.size - 1) 4
        else 3
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): ExploreFragment {
            val fragment = ExploreFragment()
            return fragment
        }
    }

}

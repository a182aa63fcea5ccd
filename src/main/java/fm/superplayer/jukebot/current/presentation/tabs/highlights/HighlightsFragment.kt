/*
 * Lists the sections in sectionsAdapter.list, each shown through a view holder picked by a numeric
 * view type. getCustomItemViewType maps the section class to a number, onCreateCustomViewHolder
 * turns that number back into a holder, and onBindCustomViewHolder binds only when holder and
 * section classes agree, so the three mappings must stay in step. A PlayEvent asks the presenter
 * to refresh.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.tabs.BrandedChannelsSection
import fm.superplayer.jukebot.current.presentation.tabs.HighlightsCarouselSection
import fm.superplayer.jukebot.current.presentation.tabs.LogoSection
import fm.superplayer.jukebot.current.presentation.tabs.LogoViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.OfflineViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.SectionFragment
import fm.superplayer.jukebot.current.presentation.tabs.SectionView
import fm.superplayer.jukebot.current.presentation.tabs.SuggestionsSection
import fm.superplayer.jukebot.current.utils.PlayEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.act

open class HighlightsFragment: SectionFragment<HighlightsPresenter>(), SectionView {

    /**
     * Filled by assignDependencies; calls go through ?. so a null presenter is skipped.
     */
    override var presenter: HighlightsPresenter? = null

    companion object {
        fun newInstance(): HighlightsFragment {
            return HighlightsFragment()
        }
    }

    override fun assignDependencies(){
        FragmentComponent.init(this).inject(this)
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted the PlayEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PlayEvent){
        presenter?.onRefresh()
    }

    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(act)
        // The numbers mirror getCustomItemViewType: 3 logo, 4 suggestions, 5 branded channels, 6
        // carousel; any other number gets an OfflineViewHolder.
        return when (viewType) {
            3 -> LogoViewHolder.newInstance(inflater, parent)
            4 -> SuggestionViewHolder.newInstance(inflater, parent)
            5 -> SectionBrandedChannelViewHolder.newInstance(inflater, parent)
            6 -> HighlightsCarouselViewHolder.newInstance(inflater, parent)
            else -> OfflineViewHolder.newInstance(inflater, parent)
        }
    }

    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Returns before indexing when the list is empty.
        if(sectionsAdapter.list.isEmpty())return
        val section = sectionsAdapter.list[position]
        // Holder types not listed, such as OfflineViewHolder, stay unbound, and so does a holder
        // paired with a section of another class.
        when(holder){
            is SuggestionViewHolder -> {
                if(section is SuggestionsSection){
                    holder.bind(section)
                }
            }
            is SectionBrandedChannelViewHolder -> {
                if(section is BrandedChannelsSection){
                    holder.bind(section)
                }
            }
            is LogoViewHolder -> {
                if(section is LogoSection){
                    // The logo holder gets a fixed drawable, not data from the LogoSection.
                    holder.bind(R.drawable.section_logo)
                }
            }
            is HighlightsCarouselViewHolder -> {
                if(section is HighlightsCarouselSection){
                    holder.bind(section)
                }
            }
        }
    }

    /**
     * Example: for [LogoSection, HighlightsCarouselSection], position 0 gives 3, position 1 gives
     * 6, and position 2 is past the end and gives 4.
     */
    override fun getCustomItemViewType(position: Int): Int {
        if(position < sectionsAdapter.list.size){
            val section = sectionsAdapter.list[position]
            return when (section) {
                is HighlightsCarouselSection -> 6
                is BrandedChannelsSection -> 5
                is SuggestionsSection -> 4
                is LogoSection -> 3
                else -> 4
            }
        }
        return 4
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

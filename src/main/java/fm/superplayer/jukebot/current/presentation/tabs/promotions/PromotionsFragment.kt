/*
 * Promotions tab built on SectionFragment, supplying the custom view types, holders and binding
 * that SectionAdapter requests from its CustomizerDelegate. getCustomItemViewType maps each
 * section class to a number from 6 to 11. onCreateCustomViewHolder turns that number into a
 * holder, and onBindCustomViewHolder casts the holder back according to the section's class. These
 * three mappings must stay in step. assignDependencies injects the presenter through
 * FragmentComponent.
 */
package fm.superplayer.jukebot.current.presentation.tabs.promotions

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fm.superplayer.jukebot.current.domain.ActivePromotion
import fm.superplayer.jukebot.current.domain.ButtonPromotion
import fm.superplayer.jukebot.current.domain.HeaderPromotion
import fm.superplayer.jukebot.current.domain.HistoryPromotion
import fm.superplayer.jukebot.current.domain.NextPromotion
import fm.superplayer.jukebot.current.domain.StoryPromotion
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.presentation.tabs.OfflineViewHolder
import fm.superplayer.jukebot.current.presentation.tabs.SectionAdapter
import fm.superplayer.jukebot.current.presentation.tabs.SectionFragment

import org.jetbrains.anko.act

class PromotionsFragment : SectionFragment<PromotionsPresenter>(),
                                    PromotionsView, SectionAdapter.CustomizerDelegate {

    /**
     * Set when assignDependencies injects the fragment; null until then.
     */
    override var presenter: PromotionsPresenter? = null

    companion object {
        fun newInstance(): PromotionsFragment {
            return PromotionsFragment()
        }
    }

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    /**
     * Types 7 and 8 share PromotionCardViewHolder, and any type not listed falls back to
     * OfflineViewHolder.
     */
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(act)

        return when (viewType) {
            6 ->
                PromotionHeaderViewHolder.newInstance(inflater, parent)

            7 ->
                PromotionCardViewHolder.newInstance(inflater, parent)

            8 ->
                PromotionCardViewHolder.newInstance(inflater, parent)

            9 ->
                PromotionStoriesViewHolder.newInstance(inflater, parent)

            10 ->
                PromotionHistoryViewHolder.newInstance(inflater, parent)

            11 ->
                PromotionButtonViewHolder.newInstance(inflater, parent)

            else ->
                OfflineViewHolder.newInstance(inflater, parent)
        }
    }

    /**
     * The early return avoids indexing an empty list. HeaderPromotion and any unlisted class reach
     * no branch, so their holders keep their inflated layout unbound.
     */
    override fun onBindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (sectionsAdapter.list.isEmpty()) return
        val section = sectionsAdapter.list[position]
        when (section) {
            is NextPromotion -> {
                // This cast holds only while getCustomItemViewType returns 8 for NextPromotion; if
                // the two mappings diverge, it throws ClassCastException.
                holder as PromotionCardViewHolder
                // The number passed matches the section's view type: 8 here and 7 for
                // ActivePromotion.
                holder.bindView(section.obj!!, 8)
            }

            is ActivePromotion -> {
                holder as PromotionCardViewHolder
                holder.bindView(section.obj!!, 7)
            }

            is HistoryPromotion -> {
                holder as PromotionHistoryViewHolder
                // The !! throws when the section's list is null, even though the holder's bindView
                // accepts null.
                holder.bindView(section.list!!)
            }

            is ButtonPromotion -> {
                holder as PromotionButtonViewHolder
                holder.bindView(section.obj!!)
            }

            is StoryPromotion -> {
                holder as PromotionStoriesViewHolder
                holder.bindView(section.list!!)
            }
        }
    }

    override fun getCustomItemViewType(position: Int): Int {
        // The else branch makes 6 the default, so a new section class gets a header holder until
        // it is mapped here.
        val section = sectionsAdapter.list[position]
        // Headers and unknown sections share the header type
        var  type =
                when(section) {
                    is HeaderPromotion -> 6
                    is ActivePromotion -> 7
                    is NextPromotion -> 8
                    is StoryPromotion -> 9
                    is HistoryPromotion -> 10
                    is ButtonPromotion -> 11

                    else -> 6
                }

        return type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

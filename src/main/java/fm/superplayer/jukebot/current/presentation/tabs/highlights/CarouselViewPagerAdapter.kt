/*
 * Builds one CarouselFragment per highlight for a ViewPager and, when a card fragment reports a
 * dismiss, removes that highlight from the shared list and refreshes the pager.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CarouselViewPagerAdapter(val list: ArrayList<Highlight>, manager: FragmentManager) :
    FragmentStatePagerAdapter(manager) {

  /**
   * Returning POSITION_NONE makes the pager recreate every page after notifyDataSetChanged, so
   * pages follow the shortened list.
   */
  override fun getItemPosition(`object`: Any): Int = POSITION_NONE

  override fun getItem(position: Int): CarouselFragment {
    val carrouselFragment = CarouselFragment.newInstance(list[position], position, list.size)
    carrouselFragment.addOnDismissListener(object : DismissCardListener {
      override fun onDismissCard() = removeCard(position)
    })
    return carrouselFragment
  }

  override fun getCount(): Int = list.size

  private fun removeCard(index: Int) {
    list.removeAt(index)
    notifyDataSetChanged()
  }

}

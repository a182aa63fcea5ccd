/*
 * Feeds the checkout header view from three provider streams, subscribed again on every view
 * attach: carousel items, title and bottom message. The carousel result decides whether the header
 * can expand. An error on the carousel stream falls back to a header without a carousel. items and
 * selectedItemPosition together back selectedItem.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout.header

import fm.superplayer.jukebot.current.presentation.mvp.MvpPresenter
import fm.superplayer.jukebot.current.presentation.subscription.checkout.header.carousel.CheckoutHeaderCarouselItem
import fm.superplayer.jukebot.shared.CheckoutHeaderProvider

class CheckoutHeaderPresenter
    (private val checkoutHeaderProvider: CheckoutHeaderProvider) : MvpPresenter<CheckoutHeaderView>() {
    // Set only by a successful carousel emission. Because it is lateinit, reading it earlier
    // throws.
    lateinit var items: Array<CheckoutHeaderCarouselItem>
    var isExpandable: Boolean = false
    var selectedItemPosition: Int = 0

    override fun onViewAttached(isFirstAttach: Boolean) {
        super.onViewAttached(isFirstAttach)
        getCarouselItems()
        getTitle()
        getBottomMessage()
    }

    private fun getCarouselItems() {
        checkoutHeaderProvider.carouselItems
            .subscribe({ items ->
                this.isExpandable = items.isNotEmpty()
                this.items = items
                view?.setupCarousel(items)
                view?.setupCollapseExpandIcon()
            },
                {
                    this.isExpandable = false
                    view?.setupHeaderWithoutCarousel()
                })
    }

    private fun getTitle() {
        checkoutHeaderProvider.title
            .subscribe { title ->
                view?.setupTitle(title)
            }
    }

    private fun getBottomMessage() {
        checkoutHeaderProvider.bottomMessage
            .subscribe { bottomMessage ->
                view?.setupBottomMessage(bottomMessage)
            }
    }

    fun onCollapseExpandClicked() {
        view?.toggleHeaderState()
    }

    // Indexes items by selectedItemPosition. For example, position 2 on a three-item array returns
    // the third item, while position 3 throws.
    val selectedItem: CheckoutHeaderCarouselItem
        get() = items[selectedItemPosition]
}

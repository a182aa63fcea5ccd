/*
 * Dismisses a card for the current account. It reads the account from the cache, marks the
 * highlight id hidden in KotHighlightsCache, and reports back to the view.
 */
package fm.superplayer.jukebot.current.presentation.tabs.highlights

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.cache.KotHighlightsCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread

class CarouselPresenter(
    private val view: CarouselView
) {

    fun dismissHighlight(
        account: SingleCache<Account>,
        id: String,
    ) {
        // A null account leaves the card in place without notifying the view. A cache error still
        // calls onCardDismiss, without hiding the id.
        account.get()
            .saveMainThread()
            .subscribe(
                {
                    if (it != null) {
                        KotHighlightsCache.hideHighlight(it, id)
                        view.onCardDismiss()
                    }
                },
                {
                    view.onCardDismiss()
                }
            )
    }
}

/*
 * Stores which highlight ids have been hidden for an account.
 */
package fm.superplayer.jukebot.current.domain.workers.cache

import fm.superplayer.jukebot.current.model.Account

interface HighlightsCache {

    /**
     * A lookup may pass a null account, but hiding always needs a non-null one.
     */
    fun isHighlightHidden(account: Account?, highlightId: String): Boolean

    fun hideHighlight(account: Account, highlightId: String)
}

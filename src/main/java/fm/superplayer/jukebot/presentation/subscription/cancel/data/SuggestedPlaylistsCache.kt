/*
 * Stores the cancellation flow's suggested playlists under a fixed key with a one-week expiry of 7
 * × 24 × 3600 × 1000 = 604,800,000 milliseconds. saveOnCache is overridden only to make it public.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.data

import fm.superplayer.jukebot.model.CancelFlowSuggestion
import fm.superplayer.jukebot.old.core.loader.CachedModel

class SuggestedPlaylistsCache : CachedModel<CancelFlowSuggestion>(CancelFlowSuggestion::class.java) {
    public override fun saveOnCache(data: CancelFlowSuggestion?) {
        super.saveOnCache(data)
    }

    override fun getExpirationTime(): Long {
        // one week
        return 7L * 24 * 3600 * 1000
    }

    override fun getKey(): String {
        return "CANCEL_FLOW_SUGGESTION"
    }

}

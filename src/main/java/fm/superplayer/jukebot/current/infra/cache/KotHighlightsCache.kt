package fm.superplayer.jukebot.current.infra.cache

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import fm.superplayer.jukebot.current.domain.workers.cache.HighlightsCache
import fm.superplayer.jukebot.current.model.Account

object KotHighlightsCache : KotprefModel(), HighlightsCache {

    private var hiddenHighlightsList by stringPref()

    override fun hideHighlight(account: Account, key: String) {
        // Prefixing the account id keeps a hidden highlight separate for each account.
        val key = account.id.plus(key)
        // Repeated keys are appended again.
        val list = hiddenKeys()
        list.add(key)
        hiddenHighlightsList = Gson().toJson(list)
    }

    /**
     * Stored as one JSON array string. An empty preference gives a new, empty list.
     */
    private fun hiddenKeys(): ArrayList<String> =
        if(hiddenHighlightsList.isNullOrEmpty()) ArrayList() else Gson().fromJson(hiddenHighlightsList, object : TypeToken<ArrayList<String>>() {}.type)

    override fun isHighlightHidden(account: Account?, key: String): Boolean {
        return if(account == null) {
            false
        } else {
            val key = account.id.plus(key)
            // Searches the parsed list of stored keys.
            hiddenKeys().contains(key)
        }
    }
}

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
        val gson = Gson()
        val type = object : TypeToken<ArrayList<String>>() {}.type
        // Stored as one JSON array string. An empty preference starts a new list, and repeated
        // keys are appended again.
        val list = if(hiddenHighlightsList.isNullOrEmpty()) ArrayList<String>() else  gson.fromJson<ArrayList<String>>(hiddenHighlightsList, type)
        list.add(key)
        hiddenHighlightsList = gson.toJson(list)
    }

    override fun isHighlightHidden(account: Account?, key: String): Boolean {
        return if(account == null) {
            false
        } else {
            val key = account.id.plus(key)
            // Searches the parsed list of stored keys.
            !hiddenHighlightsList.isNullOrEmpty() && Gson().fromJson<ArrayList<String>>(hiddenHighlightsList, object : TypeToken<ArrayList<String>>() {}.type).contains(key)
        }
    }
}

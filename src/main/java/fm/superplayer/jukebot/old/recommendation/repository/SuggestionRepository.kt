/*
 * Loads an account's suggestion list by giving ChildRepository the mappings between an Account and
 * its list, validity and emptiness checks, and a network call. The call sends the current day of
 * week, hour and minute. hasRecommendation checks a list for recommendation or recently played
 * entries.
 */
package fm.superplayer.jukebot.old.recommendation.repository

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.service.SuggestionService
import fm.superplayer.jukebot.old.core.model.Suggestion
import fm.superplayer.jukebot.old.core.repository.ChildRepository
import fm.superplayer.jukebot.old.extension.toRealmList
import fm.superplayer.jukebot.old.extension.toSuggestionAppModelList
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import retrofit2.Retrofit
import rx.Observable
import java.util.Calendar

class SuggestionRepository(private val client: Retrofit,
                           accountRepository: AccountRepository,
                           playerStateProvider: PlayerStateProvider): ChildRepository<List<Suggestion>, Account>(accountRepository) {

    private val service: SuggestionService = client.create(SuggestionService::class.java)

    /**
     * A null account yields a null list.
     */
    override fun getMap(): (Account?) -> List<Suggestion>? = { account -> account?.suggestionList }

    /**
     * Builds a new Account from the list alone; a null list gives a null suggestionList.
     */
    override fun getMapReverse(): (List<Suggestion>?) -> Account = { list -> Account(suggestionList = list?.toRealmList()) }

    override fun isValid(): (List<Suggestion>?) -> Boolean = { list -> list != null }

    /**
     * An empty list counts as valid but empty; null is neither.
     */
    override fun isEmpty(): (List<Suggestion>?) -> Boolean = { list -> list != null && list.size == 0 }

    /**
     * At 14:05 on a Tuesday the service receives day "3", hour "14", minute "5", since Calendar
     * counts Sunday as 1.
     */
    override fun getApiCall(): (Account?) -> Observable<List<Suggestion>?> = { account ->
        val now = Calendar.getInstance()
        val dayOfWeek = now.get(Calendar.DAY_OF_WEEK)
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)
        service.getSuggestion(account?.id, dayOfWeek.toString(), hour.toString(), minute.toString())
                .map { it.toSuggestionAppModelList() }
                .doOnNext { lastAlfredDay = dayOfWeek }
                .doOnNext { lastAlfredHour = hour }
    }

    private var lastAlfredHour = 0

    private var lastAlfredDay = 0

    init {
        get().map { hasRecommendation(it) }
    }

    /**
     * A null or empty list gives false; a single RECOMMENDATION or RECENTLY_PLAYED entry is enough
     * for true.
     */
    fun hasRecommendation(suggestionList: List<Suggestion>?): Boolean = suggestionList?.firstOrNull { it.type == Suggestion.Type.RECOMMENDATION || it.type == Suggestion.Type.RECENTLY_PLAYED } != null

}

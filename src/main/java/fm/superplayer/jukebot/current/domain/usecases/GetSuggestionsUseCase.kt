/*
 * Builds the suggestion feed from two sources: a call keyed by user id and the current local
 * weekday and time, and a GraphQL suggestions query. get() reads the cached account and calls the
 * first API. It zips that list with the GraphQL wrapper and flattens the merged list into single
 * Suggestion emissions. It then lets downloadStatusSetter wrap that stream and applies the online
 * transformer last.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.Suggestion
import fm.superplayer.jukebot.current.model.SuggestionType
import fm.superplayer.jukebot.current.model.SuggestionWrapper
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError
import java.util.Calendar
import rx.Observable
import rx.functions.Func2

class GetSuggestionsUseCase(
    private val onlineUseCaseTransformer: OnlineUseCaseTransformer<Suggestion>,
    private val suggestionsApi: SuggestionsApi,
    private val downloadStatusSetter: DownloadStatusSetter,
    private val accountCache: SingleCache<Account>
) {

    fun get(): Observable<Suggestion> {
        // The account comes from the cache first, so the time-based call starts only once it
        // resolves. zipWith then pairs each of its lists with one GraphQL wrapper.
        return accountCache.get()
            .flatMapObservable(this::callApi)
            .zipWith(
                callNewApi(),
                mergeApiResponses()
            )
            .flatMapIterable { it }
            .run {
                // run hands the flattened Observable itself to the setter, and the setter's result
                // is what continues down the chain.
                downloadStatusSetter.setDownloadStatusForGroup(this)
            }
            .compose(onlineUseCaseTransformer)
    }

    private fun callApi(account: Account?): Observable<List<Suggestion>> {
        val calendar = Calendar.getInstance()
        // java.util.Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, and HOUR_OF_DAY
        // runs 0–23. A Wednesday at 14:05 sends weekday 4, hours 14 and minutes 5.
        val weekday = calendar[Calendar.DAY_OF_WEEK]
        val hours = calendar[Calendar.HOUR_OF_DAY]
        val minutes = calendar[Calendar.MINUTE]
        // Without a cached account the literal id "0" is sent instead of failing.
        val userId = account?.id ?: "0"
        return suggestionsApi.getSuggestion(userId, weekday, hours, minutes)
    }

    private fun callNewApi(): Observable<SuggestionWrapper> {
        return suggestionsApi.getSuggestionGraphQL(RequestBody(buildSuggestionsQuery()))
            .mapGraphQlError()
    }

    // Related-to suggestions come from the GraphQL API; the old API's ones are dropped.
    private fun mergeApiResponses(): Func2<List<Suggestion>, SuggestionWrapper, List<Suggestion>> {
        return Func2 { oldApiResponse, newApiResponse ->
            val olds = oldApiResponse
                .filter { it.type != SuggestionType.RELATED_TO }
            // This changes the type on the wrapper's own Suggestion objects rather than on copies.
            newApiResponse.suggestions
                .forEach { it.type = SuggestionType.RELATED_TO }
            // Old-API items come first. Old [A as RELATED_TO, B] with new [C] gives [B, C], and C
            // is now RELATED_TO.
            olds + newApiResponse.suggestions
        }
    }

    private fun buildSuggestionsQuery(): String =
        query {
            name = "suggestions"
            function {
                name = "suggestions"
                suggestionsField()
            }
        }.serialize()

    /**
     * As an extension on Graph, this adds the selection to whichever graph it is called inside,
     * here the suggestions function.
     */
    private fun Graph.suggestionsField() {
        fields("header")
        field("playlists") {
            field("id")
            field("key")
            field("name")
            field("description")
            field("color")
            field("arts") {
                field("art1x1")
                field("art2x1")
                field("art2x2")
            }
            field("favorite")
            field("updated")
            field("suggestion") {
                field("reason")
                field("playlist") {
                    field("id")
                    field("key")
                    field("name")
                    field("favorite")
                    field("updated")
                }
            }
        }
    }
}

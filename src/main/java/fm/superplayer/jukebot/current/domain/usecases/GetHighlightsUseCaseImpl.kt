/*
 * Loads highlights for the current account by combining the cached account with a GraphQL
 * highlights request. get builds the query text, then zips the single account lookup with the API
 * response. The result emits only after both succeed, and it fails if either one fails. Highlights
 * the account has hidden are dropped, and subscribe-type highlights are kept only for free-plan
 * accounts.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.api.HighlightsApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.cache.KotHighlightsCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.presentation.tabs.highlights.Highlight
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightContentType
import fm.superplayer.jukebot.old.api.model.PlanType
import rx.Observable

class GetHighlightsUseCaseImpl(
    private val accountCache: SingleCache<Account>,
    private val highlightsApi: HighlightsApi) : GetHighlightsUseCase {

  override fun get(): Observable<List<Highlight>> {
    val requestBody = RequestBody(
        query = getHighlightsQuery(),
        variables = Any())

    // The account may be null here, and a null response data or highlights field becomes an empty
    // list rather than an error.
    return accountCache.get()

        .zipWith(
            highlightsApi.highlights(requestBody = requestBody).toSingle(),

            { account, response ->
              val highlights = response.data?.highlights
                  ?.filter { !KotHighlightsCache.isHighlightHidden(account, it._id) }
                  ?: emptyList()

              highlights
                  .filter {
                    when (it.content.type) {
                      // A null account counts as free, so subscribe highlights show when no
                      // account is cached or when the plan is FREE.
                      HighlightContentType.SUBSCRIBE ->
                        (account?.currentPlan ?: PlanType.FREE) == PlanType.FREE
                      else -> true
                    }
                  }
            })

        .toObservable()
  }

  companion object {

    /**
     * Builds the query named highlights with its top-level fields and the nested content, media
     * and options fields, and serializes it to a string.
     */
    private fun getHighlightsQuery(): String {
      return query {
        name = "highlights"

        val variables = variables()

        function {
          name = "highlights"
          arguments(variables)
          fields(
            "_id", "size", "title", "description", "call_to_action"
          )
          field("content") {
            fields("id", "key", "type", "link", "deepLink")
          }
          field("media") {
            fields("type", "url")
          }
          field("options") {
            fields("dismissable", "show_call_to_action")
          }
        }
      }.serialize()
    }
  }

}

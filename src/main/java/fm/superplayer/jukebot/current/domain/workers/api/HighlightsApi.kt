/*
 * Posts a GraphQL request body to a highlights endpoint and emits the GraphQL response, which
 * wraps the highlight data.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.presentation.tabs.highlights.HighlightWrapper
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface HighlightsApi {
    @POST(BASE_URL)
    fun highlights(@Body requestBody: RequestBody): Observable<Response<HighlightWrapper>>

    companion object {
        // An absolute URL in the POST annotation replaces the Retrofit base URL, so this call
        // ignores the configured host.
        const val BASE_URL = "https://highlights.streamco.example/graphql"
    }

}

/*
 * Retrofit calls for promotions. Each posts a GraphQL request body and emits the GraphQL response
 * with a typed wrapper. All calls except music go to BASE_URL, and music goes to BASE_MUSIC_URL.
 * Both are absolute URLs, so the Retrofit instance's base URL is ignored for these calls. Since
 * most calls share one endpoint, the query inside RequestBody decides the operation. The query
 * sent must therefore produce data that fits the wrapper type the method declares.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.Response
import fm.superplayer.jukebot.current.model.EnrollNumbersWrapper
import fm.superplayer.jukebot.current.model.EnrollWrapper
import fm.superplayer.jukebot.current.model.PromotionDetailWrapper
import fm.superplayer.jukebot.current.model.PromotionHistoryWrapper
import fm.superplayer.jukebot.current.model.PromotionMusicWrapper
import fm.superplayer.jukebot.current.model.PromotionStoriesWrapper
import fm.superplayer.jukebot.current.model.PromotionTeaserSubscribeWrapper
import fm.superplayer.jukebot.current.model.PromotionTeaserWrapper
import fm.superplayer.jukebot.current.model.PromotionWrapper
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface PromotionApi {
    companion object {
        /**
         * Shared endpoint for the home, stories, detail, teaser, teaser subscription, enrollment
         * and history calls.
         */
        const val BASE_URL = "https://203.0.113.10/"
        const val BASE_MUSIC_URL = "https://play.streamco.example/graphql"
    }

    @POST(PromotionApi.Companion.BASE_URL)
    fun home(@Body requestBody: RequestBody): Observable<Response<PromotionWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun stories(@Body requestBody: RequestBody): Observable<Response<PromotionStoriesWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun detail(@Body requestBody: RequestBody): Observable<Response<PromotionDetailWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun teaser(@Body requestBody: RequestBody): Observable<Response<PromotionTeaserWrapper>>

    /**
     * Music content comes from a separate GraphQL host, so this is the one call not sent to
     * BASE_URL.
     */
    @POST(PromotionApi.Companion.BASE_MUSIC_URL)
    fun music(@Body requestBody: RequestBody): Observable<Response<PromotionMusicWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun subscribeTeaser(@Body requestBody: RequestBody): Observable<Response<PromotionTeaserSubscribeWrapper>>

    /**
     * saveUserEnroll and getUserEnroll post to the same URL, so only their request bodies and
     * response types tell them apart.
     */
    @POST(PromotionApi.Companion.BASE_URL)
    fun saveUserEnroll(@Body requestBody: RequestBody): Observable<Response<EnrollWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun getUserEnroll(@Body requestBody: RequestBody): Observable<Response<EnrollNumbersWrapper>>

    @POST(PromotionApi.Companion.BASE_URL)
    fun history(@Body requestBody: RequestBody): Observable<Response<PromotionHistoryWrapper>>
}

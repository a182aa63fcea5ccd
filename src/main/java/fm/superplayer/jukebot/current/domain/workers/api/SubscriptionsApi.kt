/*
 * Starts a trial subscription for an account with one POST that completes without a payload.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable

interface SubscriptionsApi {
    @POST("/v2/accounts/{accountId}/subscriptions/trial")
    fun trial(@Path("accountId") accountId: String?): Completable
}

/*
 * Declares one Retrofit GET that fetches an access token wrapper, which the caller receives once
 * as an RxJava Single.
 */
package fm.superplayer.jukebot.current.domain.workers.api

import fm.superplayer.jukebot.current.model.AccessTokenWrapper
import retrofit2.http.GET
import rx.Single

interface AccessTokenApi {
    @GET(PATH)
    fun getAccessToken(): Single<AccessTokenWrapper>

    companion object {
        const val PATH = "/consumers/YOUR_CONSUMER_ID"
    }
}

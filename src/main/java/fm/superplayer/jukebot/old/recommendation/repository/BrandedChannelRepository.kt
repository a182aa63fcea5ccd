/*
 * Fetches one branded channel by id through a Retrofit service, subscribing on the IO scheduler
 * and converting each response to the app model.
 */
package fm.superplayer.jukebot.old.recommendation.repository

import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.old.api.service.BrandedChannelService
import fm.superplayer.jukebot.old.core.model.brandedchannel.BrandedChannel
import fm.superplayer.jukebot.old.extension.toAppModel
import retrofit2.Retrofit
import rx.Observable

class BrandedChannelRepository(private val client: Retrofit) {

    /**
     * Created from the client on first use, so building the repository makes no Retrofit call.
     */
    private val service: BrandedChannelService by lazy { client.create(BrandedChannelService::class.java) }

    init {
        val isValid: (List<BrandedChannel>?) -> Boolean = { it != null }

        val isEmpty: (List<BrandedChannel>?) -> Boolean = { it != null && it.size == 0 }
    }

    /**
     * A null channelId is passed to the service unchanged.
     */
    fun get(channelId: String?): Observable<BrandedChannel> {
        return service.getBrandedChannel(channelId)
                .subscribeOnIo()
                .map { it.toAppModel() }
    }

}

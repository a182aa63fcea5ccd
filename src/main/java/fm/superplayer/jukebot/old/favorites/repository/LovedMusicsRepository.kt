/*
 * Supplies the loved-tracks specifics that BaseMusicsRepository works with: how to read the track
 * list from an Account, how to rebuild an Account from a list, and which LoveHateService calls
 * fetch, add and remove loved tracks. The service is created once from the Retrofit client at
 * construction, and each API lambda simply delegates to it.
 */
package fm.superplayer.jukebot.old.favorites.repository

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.LovedHatedTrackBody
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.service.LoveHateService
import fm.superplayer.jukebot.old.core.model.Track
import fm.superplayer.jukebot.old.extension.toTrackAppModelList
import okhttp3.ResponseBody
import retrofit2.Retrofit
import rx.Observable

/**
 * Repository of the account's loved tracks
 */
class LovedMusicsRepository(client: Retrofit, accountProvider: AccountRepository) : BaseMusicsRepository(accountProvider) {

    private val service: LoveHateService = client.create(LoveHateService::class.java)
    override fun getMap(): (Account?) -> List<Track>? = { it?.lovedMusicsList }
    /**
     * Builds an Account that passes only lovedMusicsList, so applying getMap to the result gives
     * back the same list.
     */
    override fun getMapReverse(): (List<Track>?) -> Account = { Account(lovedMusicsList = it) }

    /**
     * A null account sends a null id straight to the service; the response is converted to app
     * Track models, and a null response stays null instead of becoming an empty list.
     */
    override fun getApiCall(): (Account?) -> Observable<List<Track>?> = { it ->
        service.getLovedTracksObservable(it?.id)
            .map { it?.toTrackAppModelList() }
    }
    override val addApiCall: (String?, LovedHatedTrackBody) -> Observable<ResponseBody> = { accountId, addMusicBody ->
        service.addLovedTrackObservable(accountId, addMusicBody)
    }
    override val removeApiCall: (String?, String?) -> Observable<ResponseBody> = { accountId, musicId ->
        service.removeLovedTrackObservable(accountId, musicId)
    }
}

/*
 * Supplies hated tracks to BaseMusicsRepository. It maps an Account to its hated-track list and
 * back, and fetches hated tracks for the account id. Its add and remove calls go straight to
 * LoveHateService.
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

class HatedMusicsRepository(client: Retrofit, accountProvider: AccountRepository) : BaseMusicsRepository(accountProvider) {

    private val service: LoveHateService = client.create(LoveHateService::class.java)

    /**
     * A null account gives a null list.
     */
    override fun getMap(): (Account?) -> List<Track>? = {
        it?.hatedMusicsList
    }

    /**
     * Only the hated list is set on the returned Account.
     */
    override fun getMapReverse(): (List<Track>?) -> Account = {
        Account(hatedMusicsList = it)
    }

    /**
     * The service response is converted to app-model tracks, and a null response stays null.
     */
    override fun getApiCall(): (Account?) -> Observable<List<Track>?> = { account ->
        service.getHatedTracksObservable(account?.id)
                .map { result ->
                    result?.toTrackAppModelList()
                }
    }

    /**
     * The user id and body are passed to the service unchanged.
     */
    override val addApiCall: (userId: String?, body: LovedHatedTrackBody) -> Observable<ResponseBody> = { userId, track ->
        service.addHatedTrackObservable(userId, track)
    }

    override val removeApiCall: (userId: String?, trackId: String?) -> Observable<ResponseBody> = { userId, trackId ->
        service.removeHatedTrackObservable(userId, trackId)
    }
}

/*
 * Supplies the playlists shown in the subscription cancellation flow. getPlaylistsList returns the
 * cached list when one exists. Otherwise it fetches a fixed set of playlists synchronously over
 * Retrofit on the IO scheduler and caches the result. getPremiumPlaylist picks a lockable playlist
 * from the user's suggestions, trying recently played before recommendations, and falls back to
 * fetching one fixed playlist by id.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel.data

import fm.superplayer.data.cancellationFlow.CancellationFlowRepository
import fm.superplayer.jukebot.current.utils.extensions.filterNotNull
import fm.superplayer.jukebot.current.utils.extensions.subscribeOnIo
import fm.superplayer.jukebot.model.CancelFlowSuggestion
import fm.superplayer.jukebot.old.api.service.PlaylistService
import fm.superplayer.jukebot.old.core.model.GenericPlaylist
import fm.superplayer.jukebot.old.core.model.Suggestion
import fm.superplayer.jukebot.old.extension.mapWrapperToObject
import fm.superplayer.jukebot.old.extension.toAppModel
import fm.superplayer.jukebot.old.recommendation.repository.SuggestionRepository

import retrofit2.Retrofit

import rx.Observable

class CancellationFlowRepositoryImpl(
        private val suggestionRepository: SuggestionRepository,
        client: Retrofit,
        private val suggestedPlaylistsCache: SuggestedPlaylistsCache
) : CancellationFlowRepository {

    /**
     * These ids are fetched one by one, in this order, when nothing is cached. The resulting list
     * keeps this order, minus any failed or empty responses.
     */
    private val premiumIds = arrayOf("82", "361", "132", "75", "675", "261", "292", "335")
    /**
     * This id is used when no suggestion holds a lockable playlist.
     */
    private val suggestedPremiumPlaylistId = "1046"
    private val service = client.create(PlaylistService::class.java)

    fun getPlaylistsList(): Observable<List<GenericPlaylist>> {
        // A null cache entry or null playlist list is filtered out, leaving an empty stream so
        // switchIfEmpty runs the network fetch.
        return Observable.just(suggestedPlaylistsCache.get())
                .map { it?.getPlaylists() }
                .filterNotNull()
                .switchIfEmpty(
                    Observable.create<List<GenericPlaylist>>({ subscriber ->
                        try {
                            // Each call blocks. Unsuccessful responses and null bodies are dropped
                            // silently, so a partial or empty list can be emitted, but any thrown
                            // exception aborts the whole fetch.
                            val responses =
                                    premiumIds.map { service.getPlayList(it).execute() }
                                            .filter { it.isSuccessful }
                                            .map { it.body() }
                                            .filter { it != null }
                                            .map { it!!.get().toAppModel() }

                            subscriber.onNext(responses.filterNotNull())
                            subscriber.onCompleted()
                        } catch (exception: Exception) {
                            // On an exception onError is called and nothing is cached.
                            exception.printStackTrace()
                            subscriber.onError(exception)
                        }
                    })
                            .subscribeOnIo()
                            .doOnNext({
                                // Only a freshly fetched list reaches this step, and it is saved
                                // even when empty.
                                suggestedPlaylistsCache.saveOnCache(CancelFlowSuggestion(it))
                            })
                )
    }

    fun getPremiumPlaylist(): Observable<GenericPlaylist?> {
        return suggestionRepository.get()
                .map { getPremiumPlaylistInSuggestions(it) }
                .flatMap({ it ->
                    if (it == null) {
                        service.getPlayListObservable(suggestedPremiumPlaylistId)
                                .mapWrapperToObject()
                                .map { playlist ->
                                    playlist.toAppModel()
                                }
                    } else {
                        Observable.just(it)
                    }
                })
                .subscribeOnIo()
    }

    private fun getPremiumPlaylistInSuggestions(list: List<Suggestion>?): GenericPlaylist? {
        return findPremiumPlaylist(list, Suggestion.Type.RECENTLY_PLAYED) ?:
                findPremiumPlaylist(list, Suggestion.Type.RECOMMENDATION)
    }

    private fun findPremiumPlaylist(list: List<Suggestion>?,
                                    type: Suggestion.Type): GenericPlaylist? {
        // Because firstOrNull is taken after mapping, the first suggestion of this type decides
        // the result. If it has no lockable playlist, null is returned even when a later
        // suggestion of the same type has one.
        return list?.filter {
            it.type == type
        }?.map { it.playlists }
                ?.map { it?.firstOrNull { it.isLockable } }
                ?.firstOrNull()
    }

}

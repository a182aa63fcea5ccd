/*
 * Runs a top search through searchApi.byTopNew and emits one SearchResultPlayableGroup for each
 * non-empty section of the response. The flatMapIterable step flattens a response into an ordered
 * list of (TopType, group) pairs: playlist groups first, then tracks, artists and albums. The
 * flatMap step turns each pair into a result group carrying a key string, the playlist group type
 * where one applies, and the original query. The two use cases are only passed on to
 * BaseSearchPresenter.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlaylistTopGroup
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.current.model.TopGroup

import rx.Observable

class TopSearchPresenter(private val searchApi: fm.superplayer.jukebot.current.domain.workers.api.SearchApi,
                         saveLastResultUseCase: fm.superplayer.jukebot.current.domain.usecases.SaveLastResultUseCase,
                         saveSearchUseCase: fm.superplayer.jukebot.current.domain.usecases.SaveSearchUseCase)
    : fm.superplayer.jukebot.current.presentation.search.BaseSearchPresenter<SearchResultPlayableGroup,
        fm.superplayer.jukebot.current.presentation.search.SearchableTabView<SearchResultPlayableGroup>>
    (saveSearchUseCase, saveLastResultUseCase) {

    override fun buildObservable(searchInput: SearchInput): Observable<SearchResultPlayableGroup> {
        // The inherited list is cleared when the stream is subscribed, before any response
        // arrives, so each new search starts from an empty list.
        return searchApi.byTopNew(searchInput)
                .doOnSubscribe { list.clear() }
                .flatMapIterable { searchResponse ->
                    ArrayList<Pair<TopType, TopGroup<*>>>().apply {
                        // Each playlist group becomes its own pair, and groups with null or empty
                        // items are skipped. For example, three groups with one empty produce two
                        // PLAYLIST pairs.
                        if (searchResponse.playlistSection != null) {
                            searchResponse.playlistSection!!.groups.forEach { playlistGroup ->
                                if (!playlistGroup.items.isNullOrEmpty()) {
                                    add(Pair(TopType.PLAYLIST, playlistGroup))
                                }
                            }
                        }

                        // The tracks, artists and albums sections are each added at most once, and
                        // only when the section and its items are non-null and non-empty.
                        if (searchResponse.tracks?.items != null && !searchResponse.tracks?.items.isNullOrEmpty()) {
                            add(Pair(TopType.TRACK, searchResponse.tracks!!))
                        }

                        if (searchResponse.artists?.items != null && !searchResponse.artists?.items.isNullOrEmpty()) {
                            add(Pair(TopType.ARTIST, searchResponse.artists!!))
                        }

                        if (searchResponse.albums?.items != null && !searchResponse.albums?.items.isNullOrEmpty()) {
                            add(Pair(TopType.ALBUM, searchResponse.albums!!))
                        }
                    }
                }.flatMap { pair ->
                    val group = pair.second as TopGroup<Playable>
                    var listType: PlaylistGroupType? = null
                    // TOP falls into the else branch and yields a null key. A TRACK pair gives
                    // "tracks_key" with a null listType.
                    val key = when (pair.first) {
                        TopType.PLAYLIST -> {
                            // Only playlist results carry a group type. Every other kind passes
                            // null as listType.
                            listType = (group as PlaylistTopGroup).type
                            "playlists_key"
                        }
                        TopType.TRACK -> "tracks_key"
                        TopType.ARTIST -> "artists_key"
                        TopType.ALBUM -> "albums_key"
                        else -> null
                    }
                    Observable.just(SearchResultPlayableGroup(key,
                            group,
                            listType,
                            searchInput.query))
                }
    }

}

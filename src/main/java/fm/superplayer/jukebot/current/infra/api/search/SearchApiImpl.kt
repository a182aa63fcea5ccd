/*
 * Runs SearchApi's searches as GraphQL requests through SearchResource. On subscription, each
 * public method builds its query string with a private companion builder, puts it in a RequestBody
 * next to the caller's SearchInput, and sends that through the matching resource call. The reply
 * then goes through mapGraphQlError. The two top searches emit the reply's single top section,
 * while the other searches flatten their result list into one emission per item, and playlist
 * items also get their arts filled in. The builders keep no state, so each subscription builds a
 * fresh query.
 */
package fm.superplayer.jukebot.current.infra.api.search

import fm.superplayer.jukebot.current.domain.workers.api.SearchApi
import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.fields
import fm.superplayer.jukebot.current.infra.fieldsWithArtist
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Arts
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.SearchInput
import fm.superplayer.jukebot.current.model.SearchTopPlaylist
import fm.superplayer.jukebot.current.model.TopNewSearchResponse
import fm.superplayer.jukebot.current.model.TopSearchResponse
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.presentation.search.top.PlaylistGroupType
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError
import rx.Observable

/**
 * apiResource carries each request; this class only builds the request and reshapes the reply.
 */
class SearchApiImpl(val apiResource: SearchResource) : SearchApi {

    override fun byTop(searchInput: SearchInput): Observable<TopSearchResponse> {
        // defer waits until subscription to build the query and call apiResource, so each
        // subscriber gets its own request, and an exception thrown while building reaches the
        // subscriber as an error rather than the caller.
        return Observable.defer {
            val query = buildTopQuery()
            val requestBody = RequestBody(query, searchInput)
            // If the reply has no top section, the !! throws inside map and the Observable ends
            // with that error instead of emitting null; mapGraphQlError has already run on the
            // reply by then.
            apiResource.topSearch(requestBody)
                .mapGraphQlError()
                .map { it.top!! }
        }
    }

    override fun byTopNew(searchInput: SearchInput): Observable<TopNewSearchResponse> {
        return Observable.defer {
            val query = buildTopNewQuery()
            val requestBody = RequestBody(query, searchInput)
            // Same flow as byTop, with the query from buildTopNewQuery and a TopNewSearchResponse
            // reply.
            apiResource.topNewSearch(requestBody)
                .mapGraphQlError()
                .map { it.top!! }
        }
    }

    override fun byPlaylists(searchInput: SearchInput): Observable<Playlist> {
        return Observable.defer {
            val query = buildPlaylistQuery()
            val requestBody = RequestBody(query, searchInput)
            // Here mapGraphQlError and the later operators sit outside defer but still apply to
            // each deferred request. flatMapIterable turns one reply with three playlists into
            // three emissions, and an empty list completes with no items.
            apiResource.playlistSearch(requestBody)
        }
            .mapGraphQlError()
            .flatMapIterable { it.playlists }
            .doOnNext {
                // The artwork doubles as every size of the playlist art
                val artwork = it.artwork
                it.arts = Arts(artwork, artwork, artwork)
            }
    }

    override fun byPlaylistsNew(searchInput: SearchInput): Observable<SearchTopPlaylist> {
        return Observable.defer {
            val query = buildPlaylistNewQuery()
            val requestBody = RequestBody(query, searchInput)
            apiResource.playlistNewSearch(requestBody)
        }
            .mapGraphQlError()
            .flatMapIterable { it.playlists }
            .doOnNext {
                val artwork = it.artwork
                // As in byPlaylists, the one artwork value fills all three Arts slots; doOnNext
                // changes each item in place before the subscriber sees it.
                it.arts = Arts(artwork, artwork, artwork)
            }
    }

    override fun byTracks(searchInput: SearchInput): Observable<Track> {
        return Observable.defer {
            val query = buildTrackQuery()
            val requestBody = RequestBody(query, searchInput)
            apiResource.trackSearch(requestBody)
        }
            .mapGraphQlError()
            .flatMapIterable { it.tracks }
    }

    override fun byArtists(searchInput: SearchInput): Observable<Artist> {
        return Observable.defer {
            val query = buildArtistQuery()
            val requestBody = RequestBody(query, searchInput)
            // The artist query selects Playable's field set, not an Artist-specific one.
            apiResource.artistSearch(requestBody)
        }
            .mapGraphQlError()
            .flatMapIterable { it.artists }
    }

    override fun byAlbums(searchInput: SearchInput): Observable<Album> {
        return Observable.defer {
            val query = buildAlbumQuery()
            val requestBody = RequestBody(query, searchInput)
            apiResource.albumsSearch(requestBody)
        }
            .mapGraphQlError()
            .flatMapIterable { it.albums }
    }

    companion object {
        private fun buildTopQuery() = query {
            name = "top"

            // Each pair declares a GraphQL variable's type and name on the operation, and function
            // reuses the same list as its arguments.
            val variables = variables(
                    String::class.java to "query",
                    String::class.java to "imageScale",
                    Int::class.java to "maxResultsByKind")

            function {
                name = "top"
                arguments(variables)
                // Adds the reply fields to select inside this function block.
                TopSearchResponse.fields(this)
            }
        }.serialize()

        /**
         * Differs from buildTopQuery only by the extra maxPlaylistsByKind variable and the
         * TopNewSearchResponse field set.
         */
        private fun buildTopNewQuery() = query {
            name = "top"

            val variables = variables(
                String::class.java to "query",
                String::class.java to "imageScale",
                Int::class.java to "maxResultsByKind",
                Int::class.java to "maxPlaylistsByKind")

            function {
                name = "top"
                arguments(variables)
                TopNewSearchResponse.fields(this)
            }
        }.serialize()

        private fun buildPlaylistQuery() = query {
            name = "playlists"
            val variables = addSearchInputVariables()

            function {
                name = "playlists"
                arguments(variables)
                Playlist.fields(this)
            }
        }.serialize()

        private fun buildPlaylistNewQuery() = query {
            name = "playlists"

            // Unlike addSearchInputVariables, this list puts a type variable of PlaylistGroupType
            // between query and the Int variables first and after.
            val variables = variables(
                String::class.java to "query",
                PlaylistGroupType::class.java to "type",
                Int::class.java to "first",
                Int::class.java to "after")

            function {
                name = "playlists"
                arguments(variables)
                SearchTopPlaylist.fields(this)
            }
        }.serialize()

        private fun buildTrackQuery() = query {
            name = "tracks"
            val variables = addSearchInputVariables()

            function {
                name = "tracks"
                arguments(variables)
                Track.fields(this)
            }
        }.serialize()

        private fun buildArtistQuery() = query {
            name = "artists"
            val variables = addSearchInputVariables()

            function {
                name = "artists"
                arguments(variables)
                Playable.fields(this)
            }
        }.serialize()

        private fun buildAlbumQuery() = query {
            name = "albums"
            val variables = addSearchInputVariables()

            function {
                name = "albums"
                arguments(variables)
                // Album is the only selection here built with fieldsWithArtist instead of fields.
                Album.fieldsWithArtist(this)
            }
        }.serialize()

        /**
         * Declares the shared query, first and after variables on the receiving GraphTree and
         * returns them so the caller can pass them to arguments. It is used by the playlist,
         * track, artist and album builders.
         */
        private fun GraphTree.addSearchInputVariables() =
            variables(
                String::class.java to "query",
                Int::class.java to "first",
                Int::class.java to "after")
    }
}

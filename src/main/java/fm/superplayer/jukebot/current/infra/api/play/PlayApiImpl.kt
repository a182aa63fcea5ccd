/*
 * Fetches artists, albums, related artists and playlists, and starts playback, by sending GraphQL
 * documents through the injected resource. Each public method wraps its work in defer, so the
 * query text and request body are built anew on each subscription rather than when the method is
 * called. The private builders produce the document strings, and each is paired with the caller's
 * input object as the variables in a RequestBody. Each response passes through mapGraphQlError
 * before the expected field is taken out.
 */
package fm.superplayer.jukebot.current.infra.api.play

import fm.superplayer.jukebot.current.domain.workers.api.PlayApi
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.mutation
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.api.graphql.Variable
import fm.superplayer.jukebot.current.infra.fields
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.FetchPlayableInput
import fm.superplayer.jukebot.current.model.PlayInput
import fm.superplayer.jukebot.current.model.PlayedContent
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.RelatedByArtistInput
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError
import fm.superplayer.jukebot.old.api.model.MixResponse

import rx.Observable
import rx.Single

class PlayApiImpl(
    val playResource: PlayResource
) : PlayApi {

    override fun getArtist(fetchPlayableInput: FetchPlayableInput): Single<Artist> =
        Single.defer {
            val body = RequestBody(buildArtistQuery(), fetchPlayableInput)
            // The `!!` turns a missing artist field into a NullPointerException, which the map
            // operator delivers as an error to the subscriber; toSingle then fails unless exactly
            // one response is emitted.
            playResource.artist(body).mapGraphQlError().map { it.artist!! }.toSingle()
        }

    override fun getAlbum(fetchPlayableInput: FetchPlayableInput): Single<Album> =
        Single.defer {
            val body = RequestBody(buildAlbumQuery(), fetchPlayableInput)
            playResource.album(body).mapGraphQlError().map { it.album!! }.toSingle()
        }

    override fun getAlbumsByArtist(relatedByArtistInput: RelatedByArtistInput): Observable<Album> =
        Observable.defer {
            val body = RequestBody(buildArtistAlbumsQuery(), relatedByArtistInput)
            // flatMapIterable emits each album of the returned list as its own item, so an empty
            // list completes the stream without emitting anything.
            playResource.albums(body).mapGraphQlError().flatMapIterable { it.albums!! }
        }

    override fun getRelatedArtists(relatedByArtistInput: RelatedByArtistInput): Observable<Artist> =
        Observable.defer {
            val body = RequestBody(buildArtistsRelatedQuery(), relatedByArtistInput)
            playResource.artistsRelated(body).mapGraphQlError().flatMapIterable { it.artists!! }
        }

    override fun getRelatedPlaylists(relatedByArtistInput: RelatedByArtistInput): Observable<Playlist> =
        Observable.defer {
            val body = RequestBody(buildPlaylistsRelatedQuery(), relatedByArtistInput)
            playResource.playlistsRelated(body).mapGraphQlError().flatMapIterable { it.playlists!! }
        }

    override fun play(playInput: PlayInput): Single<MixResponse> =
        Single.defer {
            val body = RequestBody(buildPlayMutation(playInput), playInput)
            playResource.play(body).mapGraphQlError().map { it.play!! }.toSingle()
        }

    private fun buildArtistQuery() = query {
        name = "fetchArtist"
        // The other four variables are declared on the operation but not on the artist field, so
        // they are left for the nested selections that Artist's fields add.
        val vars = variables(
            String::class.java to "withKey",
            String::class.java to "imageScale",
            String::class.java to "tracksImageScale",
            Int::class.java to "tracksLimit",
            String::class.java to "relatedImageScale",
            Int::class.java to "relatedLimit"
        )
        function {
            name = "artist"
            // only withKey and imageScale are passed to the field itself
            `arguments`(vars.subList(0, 2))
            Artist.Companion.fields(this)
        }
    }.serialize()

    private fun buildAlbumQuery() = query {
        name = "fetchAlbum"
        // This is the same layout as the artist query, without the track limit, giving five
        // declared variables.
        val vars = variables(
            String::class.java to "withKey",
            String::class.java to "imageScale",
            String::class.java to "tracksImageScale",
            String::class.java to "relatedImageScale",
            Int::class.java to "relatedLimit"
        )
        function {
            name = "album"
            // only withKey and imageScale are passed to the field itself
            `arguments`(vars.subList(0, 2))
            Album.Companion.fields(this)
        }
    }.serialize()

    private fun buildArtistAlbumsQuery() = query {
        name = "albumsByArtist"
        val vars = variables(
            String::class.java to "fromArtistKey",
            String::class.java to "imageScale"
        )
        function {
            name = "albums"
            `arguments`(vars)
            // The selection comes from Playable's fields, even though getAlbumsByArtist reads the
            // result as albums.
            Playable.Companion.fields(this)
        }
    }.serialize()

    private fun buildArtistsRelatedQuery() = query {
        name = "artistsRelated"
        val vars = variables(
            String::class.java to "toArtistKey",
            String::class.java to "imageScale"
        )
        function {
            // The alias renames the artistsRelated field to artists in the response, which is the
            // name getRelatedArtists reads.
            aliasAndName = "artists" to "artistsRelated"
            `arguments`(vars)
            Playable.Companion.fields(this)
        }
    }.serialize()

    private fun buildPlaylistsRelatedQuery() = query {
        name = "playlistsRelated"
        val vars = variables(
            String::class.java to "toArtistKey",
            String::class.java to "imageScale"
        )
        function {
            // The alias renames the field to playlists in the response, the name
            // getRelatedPlaylists reads.
            aliasAndName = "playlists" to "playlistsRelated"
            `arguments`(vars)
            Playable.Companion.fields(this)
        }
    }.serialize()

    /**
     * Unlike the other builders, this one depends on the input, so the text can differ from call
     * to call.
     */
    private fun buildPlayMutation(input: PlayInput) = mutation {
        name = "play"
        val variables = mutableListOf<Variable>()
        variables.add(variable(String::class.java to "imageScale"))
        // startByTrackKey is declared only when the input has one; for example, a null key yields
        // imageScale, mix and audioQuality, which is three variables.
        if (input.startByTrackKey != null) {
            variables.add(variable(String::class.java to "startByTrackKey"))
        }

        // These variables use type names given as strings, a list type and AudioQuality, which a
        // Java class cannot express.
        variables.addAll(
            variablesAsString(
                "[PlayableMixInput]" to "mix",
                "AudioQuality" to "audioQuality"
            )
        )

        function {
            name = "play"
            `arguments`(variables)
            PlayedContent.Companion.fields(this)
        }
    }.serialize()
}

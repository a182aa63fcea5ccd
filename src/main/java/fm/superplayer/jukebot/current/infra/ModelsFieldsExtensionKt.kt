/*
 * Builds the field selections for server queries by adding companion functions to the models, each
 * writing fields and arguments into the Graph it receives. Inside a field block, `this` is the
 * nested Graph, so small builders such as Playable.fields and TopGroup.fields are reused inside
 * larger ones. Argument values are placeholder names rather than literal numbers. Some builders
 * return the same Graph they were given, so they can be used directly as a result.
 */
package fm.superplayer.jukebot.current.infra

import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.GroupPlayable
import fm.superplayer.jukebot.current.model.Playable
import fm.superplayer.jukebot.current.model.PlayableMix
import fm.superplayer.jukebot.current.model.PlayedContent
import fm.superplayer.jukebot.current.model.Playlist
import fm.superplayer.jukebot.current.model.SearchTopPlaylist
import fm.superplayer.jukebot.current.model.TopGroup
import fm.superplayer.jukebot.current.model.TopNewSearchResponse
import fm.superplayer.jukebot.current.model.TopSearchResponse
import fm.superplayer.jukebot.current.model.Track

/**
 * Sets up the fields requested from the server by extending the model companions.
 */
fun Artist.Companion.fields(graph: Graph) {
    // The artist's own key, name and artwork are selected first. The nested lists below then
    // repeat the same three fields for each item.
    Playable.fields(graph)

    // Add [top_tracks] field with [imageScale]/[limit] args and request fields for [Playable]
    graph.field("tracks" to "top_tracks") {
        // Top tracks and the latest album use the tracksImageScale placeholder. Playlists, albums
        // and related artists go through groupRelatedArguments instead, so they use
        // relatedImageScale and relatedLimit.
        argument {
            name = "imageScale"
            value = "tracksImageScale"
        }
        argument {
            name = "limit"
            value = "tracksLimit"
        }

        Playable.fields(this)
    }

    // Add [latest_album] field with [imageScale] arg and request fields for [Playable]
    graph.field("latestAlbum" to "latest_album") {
        argument {
            name = "imageScale"
            value = "tracksImageScale"
        }

        Playable.fields(this)
    }

    // Add [playlists] field with [imageScale]/[limit] args and request fields for [Playable]
    graph.field("playlists") {
        groupRelatedArguments(this)

        Playable.fields(this)
    }

    // Add [albums] field with [imageScale]/[limit] args and request fields for [Playable]
    graph.field("albums") {
        groupRelatedArguments(this)

        Playable.fields(this)
    }

    // Add [related_artists] field with [imageScale]/[limit] args and request fields for [Playable]
    graph.field("relatedArtists" to "related_artists") {
        groupRelatedArguments(this)

        Playable.fields(this)
    }
}

fun Track.Companion.fields(graph: Graph): Graph {
    Playable.fields(graph)

    graph.field("artists") { field("name") }
    graph.field("album") { field("name") }
    return graph
}

fun Album.Companion.fields(graph: Graph) {
    // GroupPlayable supplies the base fields plus a nested tracks list that has an image scale but
    // no limit argument.
    GroupPlayable.fields(graph)

    graph.field("relatedAlbums" to "related_albums") {
        groupRelatedArguments(this)

        Playable.fields(this)
    }

    graph.field("artist") { Playable.fields(this) }
}

fun Album.Companion.fieldsWithArtist(graph: Graph) {
    // Unlike fields, this selects no track list and no related albums, only the base fields and
    // the artist. The search responses below use it for album items.
    Playable.fields(graph)

    graph.field("artist") { Playable.fields(this) }
}

fun Playlist.Companion.fields(graph: Graph): Graph {
    Playable.fields(graph)

    graph.field("description")

    // Each pair maps the left name to the right-hand field name, as "tracks" to "top_tracks" does
    // above.
    graph.fields(
        "lockable" to "is_premium",
        "type" to "kind"
    )
    return graph
}

fun SearchTopPlaylist.Companion.fields(graph: Graph): Graph {
    // Builds on the full Playlist selection, including description, lockable and type, and then
    // adds tags.
    Playlist.fields(graph)

    graph.field("tags")
    return graph
}

fun GroupPlayable.Companion.fields(graph: Graph) {
    Playable.fields(graph)

    graph.field("tracks") {
        argument {
            name = "imageScale"
            value = "tracksImageScale"
        }

        Playable.fields(this)
    }
}

fun Playable.Companion.fields(graph: Graph) {
    // Every other builder eventually reaches these three fields, so changing them changes almost
    // every query.
    graph.fields("key", "name", "artwork")
}

fun PlayableMix.Companion.fields(graph: Graph) {
    graph.fields("key", "type")
}

fun PlayedContent.Companion.fields(graph: Graph) {
    // The mix and each track's source share the key and type selection from PlayableMix.fields.
    graph.field("mix") { PlayableMix.fields(this) }

    graph.field("tracks") {
        // Track fields are listed here by hand instead of using Track.fields, so the two lists can
        // differ.
        fields(
            "type",
            "key",
            "name",
            "artist",
            "album",
            "art",
            "thumb",
            "media",
            "length",
            "duration",
            "version"
        )

        field("source") { PlayableMix.fields(this) }
    }
}

fun TopSearchResponse.Companion.fields(graph: Graph): Graph {
    // Playlists and artists share TopGroup, while tracks and albums need richer item selections.
    graph.field("playlists") { TopGroup.fields(this) }
    graph.field("artists") { TopGroup.fields(this) }
    graph.field("tracks") {
        field("relevance")
        field("items") { Track.fields(this) }
    }
    graph.field("albums") {
        field("relevance")
        field("items") { Album.fieldsWithArtist(this) }
    }
    return graph
}

fun TopNewSearchResponse.Companion.fields(graph: Graph): Graph {
    // The groups' items are listed by hand rather than through Playlist.fields, and they add
    // source_id, which Playlist.fields does not select.
    graph.field("playlistSection") {
        field("relevance")
        field("groups") {
            field("relevance")
            field("type")

            field("items") {
                field("id" to "source_id")

                field("key")
                field("name")
                field("isPremium" to "is_premium")
                field("description")
                field("artwork")
                field("tags")
            }
        }
    }

    // Apart from playlistSection, the rest of this selection matches TopSearchResponse.fields.
    graph.field("playlists") { TopGroup.fields(this) }
    graph.field("artists") { TopGroup.fields(this) }
    graph.field("tracks") {
        field("relevance")
        field("items") { Track.fields(this) }
    }
    graph.field("albums") {
        field("relevance")
        field("items") { Album.fieldsWithArtist(this) }
    }
    return graph
}

fun TopGroup.Companion.fields(graph: Graph) {
    graph.field("relevance")
    // Each item gets only key, name and artwork.
    graph.field("items") { Playable.fields(this) }
}

// Adds limit and imageScale arguments to field along with used placeholders
fun groupRelatedArguments(graph: Graph) {
    // Every field that calls this shares the same two placeholders, so they cannot be tuned
    // separately per field.
    graph.argument {
        name = "imageScale"
        value = "relatedImageScale"
    }
    graph.argument {
        name = "limit"
        value = "relatedLimit"
    }
}

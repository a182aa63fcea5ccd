package fm.superplayer.jukebot.current.infra.api.graphql

import java.util.Locale

/**
 * The operation keyword a request starts with.
 */
enum class RequestType : GraphSerializable {
    QUERY, MUTATION;

    override fun serialize(): String = name.toLowerCase(Locale.ROOT)
}

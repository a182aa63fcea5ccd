package fm.superplayer.jukebot.current.infra.api.graphql

/**
 * Denotes that a class can be serialized to valid graphQL.
 */
interface GraphSerializable {
    fun serialize(): String
}

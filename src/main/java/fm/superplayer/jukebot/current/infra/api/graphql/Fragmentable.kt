/*
 * Renders an inline fragment header, e.g. name User gives "... on User".
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Fragmentable constructor(var name: String) : GraphSerializable {
    override fun serialize(): String = "... on $name"
    override fun toString(): String {
        return serialize()
    }
}

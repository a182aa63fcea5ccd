/*
 * Renders a field name, prefixed by "alias: " when an alias is set, e.g. "a: b".
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Aliasable(var alias: String? = null, var name: String) : GraphSerializable {
    override fun serialize(): String = alias?.let { "$it: $name" } ?: name
    override fun toString(): String {
        return serialize()
    }
}

/*
 * Renders one GraphQL argument. With a variable it binds a name to "$variable", otherwise it
 * writes the raw value after "$", e.g. name id and value 5 give "id: $5".
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Argument : GraphSerializable {
    lateinit var name: String
    var variable: Variable? = null
    var value: Any? = null

    constructor()

    constructor(init: Argument.() -> Unit) {
        init()
    }

    override fun serialize(): String {
        return variable?.let {
            if (it.aliasName != null) {
                " ${variable?.name}: $${variable?.aliasName}"
            } else {
                "$name: $${variable?.name}"
            }
        } ?: "$name: $$value"
    }

    override fun toString(): String {
        return serialize()
    }
}

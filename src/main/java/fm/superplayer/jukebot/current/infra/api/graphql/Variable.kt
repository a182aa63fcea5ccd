/*
 * Describes a variable by its name, an optional alias and a type, and renders it as "$alias:
 * Type!" or as "$name: Type!" when no alias is set.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Variable {

    var aliasName: String? = null
    lateinit var name: String
    var type: Class<*>? = null
        set(value) {
            field = value
            // Int::class.java is the primitive int, whose simpleName is "int", so it is mapped to
            // "Int" by hand.
            typeName = if (value == Int::class.java) "Int" else value?.simpleName
        }
    var typeName: String? = null

    constructor()

    constructor(init: Variable.() -> Unit) {
        init()
    }

    override fun toString(): String {
        return if (aliasName != null) {
            "$$aliasName: $typeName!"
        }
        else {
            "$$name: $typeName!"
        }
    }

}

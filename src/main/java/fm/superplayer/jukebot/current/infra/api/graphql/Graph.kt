/*
 * Builds one GraphQL selection node through a Kotlin DSL. Each node has a title (a plain name, an
 * alias pair or an inline fragment), an ordered set of arguments and nested child nodes, and
 * serializes recursively into query text.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Graph private constructor(): GraphSerializable {

    /**
     * Set only through the three setters below, and the last one assigned wins. Because the
     * property is lateinit, serialize fails if none was set.
     */
    private lateinit var title: GraphSerializable

    var aliasAndName: Pair<String, String>? = null
        set(value) {
            // A null assignment leaves the current title unchanged, and a pair like ("me", "user")
            // renders as "me: user".
            value?.let {
                title = Aliasable(value.first, value.second)
            }
        }

    var inlineFragment: String? = null
        set(value) {
            value?.let { title = Fragmentable(it) }
        }
    var name: String? = null
        set(value) {
            value?.let { title = Aliasable(name = it) }
        }
    /**
     * linkedSetOf keeps insertion order, so arguments and fields serialize in the order they were
     * declared.
     */
    var arguments: HashSet<Argument>? = linkedSetOf()
    var fields: HashSet<Graph>? = linkedSetOf()

    constructor(init: Graph.() -> Unit) : this() {
        init()
    }

    fun argument(init: Argument.() -> Unit): Argument {
        val argument = Argument(init)
        arguments?.add(argument)
        return argument
    }

    /**
     * The pair's second element becomes the argument name, and the first supplies the bound
     * variable.
     */
    fun argument(variableAndName: Pair<Variable, String>) {
        arguments?.add(Argument().also {
            it.name = variableAndName.second
            it.variable = variableAndName.first
        })
    }

    fun arguments(vararg variableAndName: Pair<Variable, String>) {
        variableAndName.forEach(::argument)
    }

    fun argument(variable: Variable) {
        arguments?.add(Argument().also {
            it.name = variable.name
            it.variable = variable
        })
    }

    fun arguments(vararg variables: Variable) {
        variables.forEach(::argument)
    }

    fun arguments(variables: Collection<Variable>) {
        variables.forEach { argument(it) }
    }

    fun field(name: String, init: Graph.() -> Unit) {
        fields?.add(Graph(init).apply { this.name = name })
    }

    fun fieldFragment(fragment: String, init: Graph.() -> Unit) {
        fields?.add(Graph(init).apply { inlineFragment = fragment })
    }

    fun field(aliasAndName: Pair<String, String>, init: Graph.() -> Unit) {
        fields?.add(Graph(init).apply { this.aliasAndName = aliasAndName })
    }

    fun field(init: Graph.() -> Unit) {
        fields?.add(Graph(init))
    }

    /**
     * Adds a leaf child and returns this parent, not the child, so calls chain on the same node.
     */
    fun field(name: String): Graph {
        fields?.add(Graph().apply { this.name = name })
        return this
    }

    fun field(aliasAndName: Pair<String, String>): Graph {
        fields?.add(Graph().apply { this.aliasAndName = aliasAndName })
        return this
    }

    fun fields(vararg fieldList: String) {
        fieldList.forEach(::field)
    }

    fun fields(vararg fieldList: Pair<String, String>) {
        fieldList.forEach(::field)
    }

    /**
     * Writes the title, then the arguments, then the children, separated by single spaces.
     */
    override fun serialize(): String {
        return "${title.serialize()} ${arguments.joinToString()} ${fields.graphJoinToString()}"
    }

    override fun toString(): String {
        return serialize()
    }
}

package fm.superplayer.jukebot.current.infra.api.graphql

/**
 * Represents a Graph with a name, variable definitions and functions
 */
class GraphTree private constructor(var type: RequestType) : GraphSerializable {

    var name: String? = null
    /**
     * Linked sets keep insertion order, so output follows the order of declaration.
     */
    var functions: HashSet<Graph> = linkedSetOf()
    var definitions: HashSet<Variable>? = linkedSetOf()

    constructor(type: RequestType, init: GraphTree.() -> Unit) : this(type) {
        init()
    }

    override fun serialize(): String {
        return "${type.serialize()} $name ${definitions.joinToString()} ${functions.graphJoinToString()}"
    }

    fun function(init: Graph.() -> Unit) {
        functions.add(Graph(init))
    }

    /**
     * Create variable configured by [init].
     *
     * @return added variable
     */
    fun variable(init: Variable.() -> Unit): Variable {
        val variable = Variable(init)
        // If definitions was set to null, the variable is returned but not recorded.
        definitions?.add(variable)
        return variable
    }

    fun variableAsString(typeAndName: Pair<String, String>): Variable {
        val variable = Variable().apply {
            name = typeAndName.second
            this.typeName = typeAndName.first
        }
        definitions?.add(variable)
        return variable
    }

    /**
     * Create variable with a type and name.
     *
     * @param typeAndName
     * Pair of type and name
     *
     * @return added variable
     */
    fun variable(typeAndName: Pair<Class<*>, String>): Variable {
        val variable = Variable().apply {
            name = typeAndName.second
            type = typeAndName.first
        }
        definitions?.add(variable)
        return variable
    }

    /**
     * Create variables with a type and name each.
     *
     * @param typeAndName
     * Pairs of type and name
     *
     * @return added variables
     */
    fun variables(vararg typeAndName: Pair<Class<*>, String>): List<Variable> {
        val variables = arrayListOf<Variable>()
        // The returned list matches the order of the arguments.
        typeAndName.forEach {
            variables.add(variable(it))
        }
        return variables
    }

    fun variablesAsString(vararg typeAndName: Pair<String, String>): List<Variable> {
        return typeAndName.map { variableAsString(it) }
    }

    /**
     * Create variable with alias, variable name, and type alias.
     *
     * @param [alias] alias of the variable.
     * @param [varName] name of the variable
     * @param [varType] type of the variable
     *
     * @return added variable
     */
    fun variable(alias: String, varName: String, varType: String): Variable {
        val variable = Variable().apply {
            name = varName
            typeName = varType
            aliasName = alias
        }
        definitions?.add(variable)
        return variable
    }

    override fun toString(): String {
        return serialize()
    }

}

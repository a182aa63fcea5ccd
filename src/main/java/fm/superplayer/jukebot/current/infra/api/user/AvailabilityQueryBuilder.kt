/*
 * Declares the type and values variables by their schema type names, given as strings, and
 * installs AvailabilityFunction. CpfAvailabilityQueryBuilder declares the same two variables.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object AvailabilityQueryBuilder: (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "availability"
        val variables = tree.variablesAsString(("CheckAvailabilityType" to "type"),("[CheckAvailabilityValue]" to "values"))
        tree.function(AvailabilityFunction(variables))
    }

}

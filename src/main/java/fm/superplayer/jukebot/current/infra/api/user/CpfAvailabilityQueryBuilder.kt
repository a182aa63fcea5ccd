/*
 * Matches AvailabilityQueryBuilder, declaring the same type and values variables, except that the
 * function it installs also requests the AvailabilityByCpf fragment.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.GraphTree

internal object CpfAvailabilityQueryBuilder: (GraphTree) -> Unit {
    override fun invoke(tree: GraphTree) {
        tree.name = "availability"
        val variables = tree.variablesAsString(("CheckAvailabilityType" to "type"),("[CheckAvailabilityValue]" to "values"))
        tree.function(CpfAvailabilityFunction(variables))
    }

}

/*
 * Fields requested inside the AvailabilityByCpf fragment: account and subscription status,
 * providers, next step and the first four credit card digits.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.infra.api.graphql.Graph

internal object CpfAvailabilityFragment: (Graph) -> Unit {
    override fun invoke(graph: Graph) {
        graph.fields("name","email","hasAccount","hasSubscription","providers","nextStep","firstFourCreditCardDigits")
    }

}

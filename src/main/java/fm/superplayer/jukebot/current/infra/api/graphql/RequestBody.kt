/*
 * Pairs an optional query text with its optional variables to form a request body.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

data class RequestBody(
        val query: String? = null,
        val variables: Any? = null
)

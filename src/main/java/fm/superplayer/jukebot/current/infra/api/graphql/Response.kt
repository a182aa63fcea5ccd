/*
 * Carries a typed data payload and a list of errors, and either one may be null.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

open class Response<T>(
        var data: T? = null,
        var errors: List<Error>? = null
)

/*
 * Carries the errors a GraphQL response returned. mapMessages joins their messages with the
 * separator, and a null message is written as "null".
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class GraphQlException(val errors: Collection<Error>) : Exception() {

    fun mapMessages(separator: String = ". "): String {
        return errors.map { it.message }.joinToString(separator = separator)
    }

    companion object {
        const val COUPON_NOT_FOUND = 1
        const val COUPON_NOT_ACTIVE = 2
        const val COUPON_EXPIRED = 3
        const val COUPON_USED = 4
    }

}

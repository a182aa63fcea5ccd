/*
 * Formats an iterable that may be null as comma-separated text: graphs inside braces, anything
 * else inside parentheses, and an empty string when it is null or empty.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

fun Iterable<Graph>?.graphJoinToString(): String {
    return when {
        this?.iterator()?.hasNext() == true -> this.joinToString(separator = ", ", prefix = "{", postfix = "}")
        else -> ""
    }
}

fun Iterable<*>?.joinToString(): String {
    return when {
        this?.iterator()?.hasNext() == true -> this.joinToString(separator = ", ", prefix = "(", postfix = ")")
        else -> ""
    }
}

/*
 * Line and column position of a GraphQL error in the request.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class ErrorLocation(var line: Int?, var column: Int) {
}

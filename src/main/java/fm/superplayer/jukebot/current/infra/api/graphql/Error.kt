/*
 * Holds one GraphQL error: optional code, message and source locations.
 */
package fm.superplayer.jukebot.current.infra.api.graphql

class Error(var code: Int?, var message: String?, var locations: List<ErrorLocation>?){
}

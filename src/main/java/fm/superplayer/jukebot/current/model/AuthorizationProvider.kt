/*
 * Lists four authorization providers; with no SerializedName, Gson uses each constant's name as
 * written.
 */
package fm.superplayer.jukebot.current.model

enum class AuthorizationProvider {
    AccountKit, Basic, Facebook, Firebase
}

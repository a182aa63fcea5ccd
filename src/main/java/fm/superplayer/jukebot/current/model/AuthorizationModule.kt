/*
 * Carries one required flag saying whether anonymous access is enabled.
 */
package fm.superplayer.jukebot.current.model

class AuthorizationModule(val anonymousEnabled: Boolean)

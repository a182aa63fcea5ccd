/*
 * Wraps a single required key string in a withKey field for use as input.
 */
package fm.superplayer.jukebot.current.infra.api.models

data class WithKeyInput(
        val withKey: String
)

/*
 * Carries one non-null key string, which must be given at construction because it has no default.
 */
package fm.superplayer.jukebot.current.model

class RemovePlaylistInput(
        val key: String
)

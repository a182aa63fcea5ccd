/*
 * Supplies one fixed name for the low-usage playlist list view event.
 */
package fm.superplayer.jukebot.old.jukebot.event.cancellationFlow

class SuggestionListPlaylistsScreenShow {
    val eventName: String
        get() = "Low Usage Playlist View"
}

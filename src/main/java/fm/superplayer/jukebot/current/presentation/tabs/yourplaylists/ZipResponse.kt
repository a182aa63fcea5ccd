/*
 * Carries one zipped result per load; only favorites is non-nullable, as the other two sources
 * emit null when offline or disabled.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import fm.superplayer.jukebot.current.presentation.tabs.FavoritesSection
import fm.superplayer.jukebot.current.presentation.tabs.LovelySection
import fm.superplayer.jukebot.current.presentation.tabs.UserPlaylistSection

internal class ZipResponse(
        val favoritesSection: FavoritesSection,
        val userPlaylistSection: UserPlaylistSection?,
        val lovelySection: LovelySection?
)

/*
 * Declares the extra callbacks the presenter uses for playlist creation, on top of the shared
 * section view.
 */
package fm.superplayer.jukebot.current.presentation.tabs.yourplaylists

import fm.superplayer.jukebot.current.domain.exceptions.FeatureNotAvailableException
import fm.superplayer.jukebot.current.presentation.tabs.SectionView

interface YourPlaylistsView : SectionView {

    fun openPlaylistCreation()
    fun showFeatureNotAvailable(error: FeatureNotAvailableException)
    fun showOfflinemodeNotAvailable()

}

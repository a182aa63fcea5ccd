/*
 * Artist variant of the grid search fragment. The ARTIST type drives its play source label; it
 * injects itself through the fragment component and supplies the artist item layout and the
 * artists empty-tab message.
 */
package fm.superplayer.jukebot.current.presentation.search.grid

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.PlayableType

class ArtistSearchFragment : GridPlayableSearchFragment<Artist>() {

    override fun getViewType(): PlayableType = PlayableType.ARTIST

    override fun assignDependencies() {
        FragmentComponent.init(this).inject(this)
    }

    override fun getViewHolderLayoutRes(): Int = R.layout.item_artist

    override fun getNameToEmptyMessage(): Int = R.string.tab_empty_message_artists
}

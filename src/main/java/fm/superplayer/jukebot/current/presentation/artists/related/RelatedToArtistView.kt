/*
 * Contract the related-content presenter reads the content type and artist key from, then pushes
 * loading, error or list states to.
 */
package fm.superplayer.jukebot.current.presentation.artists.related

import fm.superplayer.jukebot.current.model.Playable

interface RelatedToArtistView {
    val dataType: RelatedToArtistPresenter.DataType?
    val artistKey: String?

    fun showLoadingState()

    fun showLoadingErrorState()

    fun put(list: ArrayList<Playable>)

}

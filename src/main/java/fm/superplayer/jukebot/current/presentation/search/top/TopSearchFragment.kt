/*
 * Shows the top search results as a vertical list of sections, one for each
 * `SearchResultPlayableGroup`. `getItemViewType` turns a group's key into a number,
 * `onCreateDataViewHolder` turns that number into a group view holder, and `onBindDataViewHolder`
 * casts the group's items to the list type that holder takes. `onBindDataViewHolder` also routes
 * each "see all" action to the host's `changeTabs`. The host is captured at attach time only if it
 * implements `TabHost`; otherwise those actions do nothing.
 */
package fm.superplayer.jukebot.current.presentation.search.top

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.domain.usecases.PlaySource
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.injection.FragmentComponent
import fm.superplayer.jukebot.current.model.Album
import fm.superplayer.jukebot.current.model.Artist
import fm.superplayer.jukebot.current.model.Track
import fm.superplayer.jukebot.current.model.TrackOrigin
import fm.superplayer.jukebot.current.presentation.base.AsyncDataAdapter
import fm.superplayer.jukebot.current.presentation.base.SeparatorViewHolder
import fm.superplayer.jukebot.current.presentation.search.BaseSearchFragment
import fm.superplayer.jukebot.current.presentation.search.SearchableTabView
import fm.superplayer.jukebot.current.presentation.search.top.SearchResultPlayableGroup.Companion.ALBUM_KEY
import fm.superplayer.jukebot.current.presentation.search.top.SearchResultPlayableGroup.Companion.ARTIST_KEY
import fm.superplayer.jukebot.current.presentation.search.top.SearchResultPlayableGroup.Companion.PLAYLIST_KEY
import fm.superplayer.jukebot.current.presentation.search.top.SearchResultPlayableGroup.Companion.TRACK_KEY
import fm.superplayer.jukebot.current.presentation.tracks.TrackGroupViewHolder
import javax.inject.Inject
import org.jetbrains.anko.act
import org.jetbrains.anko.onClick

class TopSearchFragment: BaseSearchFragment<SearchResultPlayableGroup, SearchableTabView<SearchResultPlayableGroup>,
  TopSearchPresenter>() {

  override var presenter: TopSearchPresenter? = null
  /**
   * This is non-null only when the attached context implements `TabHost`.
   */
  private var tabHost: TabHost? = null
  private var playTrackingProviderUseCase: PlayTrackingProviderUseCase? = null

  /**
   * The use case is set through method injection; until it is set, the safe call in
   * `onBindDataViewHolder` skips the source update.
   */
  @Inject
  fun setPlayTrackingProviderUseCase(playTrackingProviderUseCase: PlayTrackingProviderUseCase) {
    this.playTrackingProviderUseCase = playTrackingProviderUseCase
  }

  override fun onAttachContext(context: Context) {
    super.onAttachContext(context)
    if (context is TabHost) {
      tabHost = context
    }
  }

  /**
   * Implemented by the hosting screen to switch to the full tab for one result type.
   */
  interface TabHost {
    fun changeTabs(type: TopType)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The adapter is created before the view exists, with this fragment as delegate, so the
    // overrides below supply its view types, holders and bindings.
    adapter = AsyncDataAdapter(delegate = this)
  }

  override fun assignDependencies() {
    FragmentComponent.init(this).inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // `act` is the host activity, so the fragment must be attached by this point.
    recyclerView.layoutManager = LinearLayoutManager(act)
    recyclerView.addItemDecoration(DividerItemDecoration(act, DividerItemDecoration.VERTICAL))
  }

  override fun attachViewToPresenterBeforeCheckSelectedTab() {
    presenter?.onAttachView(this, firstStart)
  }

  override fun onBindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // This cast assumes every adapter item is a `SearchResultPlayableGroup`; any other item throws
    // `ClassCastException`.
    val groupedItem = adapter.list[position] as SearchResultPlayableGroup
    // The play source is set to "Top" each time a row is bound.
    playTrackingProviderUseCase?.updateSource(PlaySource(name = "Top"))

    // Each branch casts the group's items to an `ArrayList` of the type its holder takes. The
    // track branch also makes its see-all button visible and sets its click on every bind. A
    // `SeparatorViewHolder` matches no branch and is left as it is.
    when (viewHolder) {
      is PlaylistGroupViewHolder -> viewHolder.bind(groupedItem) {
        tabHost?.changeTabs(TopType.PLAYLIST.apply { type = groupedItem.type })
      }
      is TrackGroupViewHolder -> viewHolder.apply { bind(R.string.tracks, groupedItem.playables.items as ArrayList<Track>); seeAllButton.visibility = View.VISIBLE }.seeAllButton.onClick {
        tabHost?.changeTabs(TopType.TRACK)
      }
      is AlbumGroupViewHolder -> viewHolder.bind(groupedItem.playables.items as ArrayList<Album>) {
        tabHost?.changeTabs(TopType.ALBUM)
      }
      is ArtistGroupViewHolder -> viewHolder.bind(groupedItem.playables.items as ArrayList<Artist>) {
        tabHost?.changeTabs(TopType.ARTIST)
      }
    }
  }

  /**
   * These numbers must match `getItemViewType`: 1 playlist, 2 track, 3 artist, 4 album; 0 or any
   * other value gives a separator.
   */
  override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder  {
    val inflater = act.layoutInflater
    return when (viewType) {
      1 -> PlaylistGroupViewHolder.newInstance(inflater, parent)
      2 -> TrackGroupViewHolder(parent, TrackOrigin.SEARCH)
      3 -> ArtistGroupViewHolder.newInstance(inflater, parent)
      4 -> AlbumGroupViewHolder.newInstance(inflater, parent)
      else -> SeparatorViewHolder.newInstance(inflater, parent)
    }
  }

    override fun getNameToEmptyMessage() = R.string.tab_empty_message_top

  /**
   * For example, `ALBUM_KEY` returns 4, which builds an `AlbumGroupViewHolder`, while a null or
   * unknown key falls through to 0, which builds a separator row.
   */
  override fun getItemViewType(position: Int): Int {
    val key = (adapter.list[position] as SearchResultPlayableGroup).key
    when (key) {
      PLAYLIST_KEY -> return 1
      ALBUM_KEY -> return 4
      TRACK_KEY -> return 2
      ARTIST_KEY -> return 3
    }
    return 0
  }

  /**
   * The same placeholder layout is returned for every item type.
   */
  override fun getPlaceholderLayoutResId(itemType: Int): Int {
    return R.layout.item_placeholder_top
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}

/*
 * Pairs a category with its playlists so one section carries both.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Category
import fm.superplayer.jukebot.current.model.Playlist
import java.util.ArrayList

class CategorySection(val category: Category, list: ArrayList<Playlist>) : ListSection<Playlist>(list)

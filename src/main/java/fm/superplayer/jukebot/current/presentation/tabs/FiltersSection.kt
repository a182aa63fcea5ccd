/*
 * Wraps a list of filters as one list-backed section.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Filter
import java.util.ArrayList

class FiltersSection(list: ArrayList<Filter>) : ListSection<Filter>(list)

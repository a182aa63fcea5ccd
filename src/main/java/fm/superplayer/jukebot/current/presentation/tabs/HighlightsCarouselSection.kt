/*
 * Wraps a list of highlights as a section; the list reference is kept, not copied.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.presentation.tabs.highlights.Highlight
import java.util.ArrayList

class HighlightsCarouselSection(list: ArrayList<Highlight>) : ListSection<Highlight>(list)

/*
 * Wraps a list of branded channels as one list-backed section.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.BrandedChannel
import java.util.ArrayList

class BrandedChannelsSection(list: ArrayList<BrandedChannel>) : ListSection<BrandedChannel>(list)

/*
 * Pairs a view to spotlight with the id that selects its tour texts.
 */
package fm.superplayer.jukebot.current.presentation.tour

import android.view.View

class TourTab(
    val view: View,
    val tabId: String
)

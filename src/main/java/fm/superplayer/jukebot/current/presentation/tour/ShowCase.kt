/*
 * Holds the view to spotlight, the string resources shown beside it, and an optional callback.
 */
package fm.superplayer.jukebot.current.presentation.tour

import android.view.View

import androidx.annotation.StringRes

class ShowCase(
    val viewToFocus: View,
    @StringRes val highlight: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    val onDismiss: ((Unit) -> Unit)? = null
)

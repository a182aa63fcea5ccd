/*
 * Sets a Toolbar's title and subtitle together; null values pass straight to both setters.
 */
package fm.superplayer.jukebot.current.utils.extensions

import androidx.appcompat.widget.Toolbar

fun Toolbar.setTitles(title: String?, subtitle: String?) {
    setTitle(title)
    setSubtitle(subtitle)
}

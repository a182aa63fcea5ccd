/*
 * Adds a menu item to an appcompat MenuBuilder from a string resource, with an optional icon and a
 * click listener.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.annotation.SuppressLint
import android.view.MenuItem

import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder

/**
 * The suppression is needed because MenuBuilder is restricted to its library group.
 */
@SuppressLint("RestrictedApi")
fun MenuBuilder.add(
        @StringRes titleId: Int,
        iconId: Int?,
        listener: MenuItem.OnMenuItemClickListener
) {
    this.add(titleId).apply {
        // A null iconId leaves the item without an icon.
        iconId?.let { setIcon(it) }
        setOnMenuItemClickListener(listener)
    }
}

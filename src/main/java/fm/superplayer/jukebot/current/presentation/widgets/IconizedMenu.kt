/*
 * Shows a popup menu anchored to a view, with item icons forced visible. Callers fill the public
 * menuBuilder and then call show(). The init block registers this object as the builder's callback
 * and as the popup's presenter callback, so opening a submenu comes back to onOpenSubMenu. Item
 * selection returns false, and close and mode-change events do nothing.
 */
package fm.superplayer.jukebot.current.presentation.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.view.menu.MenuPresenter

@SuppressLint("RestrictedApi")
class IconizedMenu(private val context: Context, private val anchor: View) : MenuBuilder.Callback, MenuPresenter.Callback {


    override fun onOpenSubMenu(builder: MenuBuilder): Boolean {
        if (builder == null)
            return false

        // A submenu with no visible items is reported as handled without showing a popup.
        if (!builder.hasVisibleItems()) {
            return true
        }

        MenuPopupHelper(context, builder, anchor).show()
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    val menuBuilder = MenuBuilder(context)
    private val popup : MenuPopupHelper

    init {
        menuBuilder.setCallback(this)
        popup = MenuPopupHelper(context, menuBuilder, anchor)
        popup.setPresenterCallback(this)
        popup.setForceShowIcon(true)
    }

    fun show() {
        popup.show()
    }

}

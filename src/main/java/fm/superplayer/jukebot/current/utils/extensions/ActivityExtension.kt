/*
 * Activity, Window and Intent helpers that wrap platform calls for opening app settings, colouring
 * the status bar, running fragment transactions, handling the keyboard, setting the toolbar and
 * showing snackbars. The fragment helpers use the platform fragmentManager, while showDialog uses
 * the support manager. A fragment added through one manager is not found by tag through the other.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.annotation.TargetApi
import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.old.jukebot.utils.AndroidAPIUtils
import fm.superplayer.jukebot.old.jukebot.utils.ColorUtils
import org.jetbrains.anko.inputMethodManager

/**
 * The cast throws ClassCastException if the running Application is not a SuperplayerApplication.
 */
val Activity.superplayerApplication: SuperplayerApplication
    get() = application as SuperplayerApplication

fun Activity.goToSettingsScreen() {
    // Points the settings screen at this app's own package details.
    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName))
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Window.setupStatusBar(color: Int) {
    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for statusBarColor to take effect, and below
    // Lollipop nothing changes. The bar gets a darker shade of the given colour.
    if (AndroidAPIUtils.isPosOrEqualLollipop()) {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ColorUtils.getDarkerColor(color)
    }
}

fun Activity.replaceFragment(containerId: Int, fragment: Fragment?, tag: String) {
    fragment?.let {
        // commit() only schedules the transaction, so containsFragmentByTag may not see the
        // fragment right away. A null fragment makes this a no-op.
        fragmentManager.beginTransaction()
                .replace(containerId, it, tag)
                .commit()
    }
}

fun Activity.containsFragmentByTag(tag: String): Boolean = fragmentManager.findFragmentByTag(tag) != null

/**
 * A missing tag yields null, which removeFragment ignores.
 */
fun Activity.removeFragmentByTag(tag: String) = removeFragment(fragmentManager.findFragmentByTag(tag))

fun Activity.removeFragment(fragment: Fragment?) {
    fragment?.let {
        fragmentManager.beginTransaction().remove(it).commit()
    }
}

fun FragmentActivity.showDialog(fragment: DialogFragment?, tag: String) {
    fragment?.show(supportFragmentManager, tag)
}

fun Activity.hideKeyboard() {
    // Without a focused view there is no window token, so nothing is hidden.
    currentFocus?.let {
        val systemService = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(it.windowToken, 0)
    }
}

fun Activity.showKeyboard() {
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 1)
}

fun AppCompatActivity.setToolbar(toolbar: Toolbar, applyDisplayOptions: Boolean = true) {
    setSupportActionBar(toolbar)
    // This one-argument setDisplayOptions replaces every option flag, so only home, up and title
    // remain enabled.
    if (applyDisplayOptions) supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
}

fun Activity.snackbar(messageRes: Int) {
    // The snackbar is anchored to the activity's content root, so callers need no view of their
    // own.
    Snackbar.make(findViewById(android.R.id.content), messageRes, Snackbar.LENGTH_LONG).show()
}

fun Activity.snackbar(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}

/**
 * Returns false when the extra is absent.
 */
fun Intent.isFromDeepLink() = getBooleanExtra("is_deep_link_flag", false)

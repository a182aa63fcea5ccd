/*
 * Opens a link with a VIEW intent and shows a generic error toast if no installed app can handle
 * it. `openPlayStore` uses this with a market link built from the running app's own package name.
 */
package fm.superplayer.jukebot.old.jukebot.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import fm.superplayer.jukebot.R

object RedirectUtils {

    private fun getPlayStoreDeepLink(context: Context) =
        "market://details?id=${context.packageName}"

    fun openDeepLink(activity: Activity, link: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.msg_error_generic, Toast.LENGTH_SHORT).show()
        }
    }

    fun openPlayStore(activity: Activity) =
        openDeepLink(activity, getPlayStoreDeepLink(activity))
}

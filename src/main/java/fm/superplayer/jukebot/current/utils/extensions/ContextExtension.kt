/*
 * Context helpers for resources, preferences, browser and email intents, connectivity and install
 * state. Preferences come from a named private file when the argument is an Application or
 * AppWrapper, and from the default preferences otherwise. The help email puts device details into
 * an HTML body and passes it to sendEmail.
 */
package fm.superplayer.jukebot.current.utils.extensions

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.TypedValue
import de.cketti.mailto.EmailIntentBuilder
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.infra.cache.AppWrapper
import fm.superplayer.jukebot.current.model.Period
import org.jetbrains.anko.connectivityManager

fun Context.getColorCodeFromResources(colorRes: Int): Int = resources.getColorCodeFromResources(colorRes)

fun Context.periodToText(period: Period) = if (period == Period.MONTH) getString(R.string.month_all_caps) else getString(R.string.year_all_caps)

fun Context.getDeviceDensity(): Int {
    return resources.displayMetrics.densityDpi
}

/**
 * The argument only selects the file, while the receiver Context opens it; null falls through to
 * the default preferences.
 */
fun Context.getSharedPreferences(context: Any?): SharedPreferences =
        when (context) {
            is Application  ,
            is AppWrapper   -> getSharedPreferences("App_Preference", Context.MODE_PRIVATE)
            else            -> PreferenceManager.getDefaultSharedPreferences(this)
        }

fun Context.openBrowser(url: String) {
    val validURL = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(validURL)))
}

fun Context.sendEmail(mailTo: String, subject: String = "", body: String = ""): Boolean {
    // Only the first "mailto:" match is removed, leaving a bare address for the builder. The
    // returned Boolean is whatever the builder's start reports.
    val cleanMail = mailTo.replaceFirst("mailto:".toRegex(), "")
    return EmailIntentBuilder.from(this).apply {
        to(cleanMail)
        subject(subject)
        body(body)
    }.start()
}

fun Context.sendHelpEmail(account: String?): Boolean {
    val apiVersion = "${Build.VERSION.RELEASE} - api ${Build.VERSION.SDK_INT}"
    val deviceModel = "${Build.MANUFACTURER} - ${Build.MODEL}"
    // A null account shows as an empty field.
    val userProfile = account ?: ""
    return sendEmail( mailTo = "mailto:support@app.example",
            subject = this.getString( R.string.help_mail_subject),
            body    = "Escreva sua mensagem aqui ...<br>" +
                    "<br>--------<br><br>" +
                    "App version: 6.14.5 (203650)<br>" +
                    "OS: Android<br>" +
                    "OS version: $apiVersion<br>" +
                    "Device model: $deviceModel<br>" +
                    "Account: $userProfile")
}

fun Context.isConnected(): Boolean {
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // A network that is still connecting counts as connected, and no active network gives false.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
}

fun Context.getThemeAttr(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    // data holds the resolved value, such as a colour int; the result of resolveAttribute is not
    // checked.
    return typedValue.data
}

fun Context.isFirstInstall(): Boolean =
        try {
            // Equal install and update times mean the app was never updated, and an unknown
            // package counts as a first install.
            packageManager.getPackageInfo(packageName, 0).firstInstallTime == packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }

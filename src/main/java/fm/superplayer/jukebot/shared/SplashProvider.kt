/*
 * Declares a provider that returns the framework android.app Fragment used for the splash screen.
 */
package fm.superplayer.jukebot.shared

import android.app.Fragment

interface SplashProvider {
    fun provide(): Fragment
}

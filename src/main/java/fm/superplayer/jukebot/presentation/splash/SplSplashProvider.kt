/*
 * Chooses the splash screen: the welcome pager when the application cache's isInstall() returns
 * true, otherwise the plain timed splash.
 */
package fm.superplayer.jukebot.presentation.splash

import android.app.Fragment
import fm.superplayer.jukebot.old.cache.ApplicationCache
import fm.superplayer.jukebot.shared.SplashProvider

class SplSplashProvider(private val applicationCache: ApplicationCache) : SplashProvider {
    override fun provide(): Fragment {
        return if (applicationCache.isInstall()) SplashWelcomeFragment()
        else {
           DefaultSplashFragment()
        }
    }
}

/*
 * Shows a plain splash layout and, each time the fragment resumes, hands the inherited goToApp a
 * Completable that finishes after a five-second timer.
 */
package fm.superplayer.jukebot.presentation.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.splash.BaseSplashFragment
import rx.Observable
import java.util.concurrent.TimeUnit

class DefaultSplashFragment : BaseSplashFragment() {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater!!.inflate(R.layout.fragment_splash_default, container, false)

    }

    /**
     * Each resume builds a fresh timer, so the wait starts again from zero.
     */
    override fun onResume() {
        super.onResume()
        // Opens the app once the splash has been shown for five seconds
        val finishSplash = Observable.timer(5, TimeUnit.SECONDS).toCompletable()
        goToApp(finishSplash)
    }
}

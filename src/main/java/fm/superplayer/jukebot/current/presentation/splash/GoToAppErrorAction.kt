/*
 * Error handler for goToApp: any failure in the splash chain finishes the hosting activity.
 */
package fm.superplayer.jukebot.current.presentation.splash

import org.jetbrains.anko.act

import rx.functions.Action1

class GoToAppErrorAction<T>(private val fragment: BaseSplashFragment) : Action1<Throwable> {
    override fun call(t: Throwable) {
        fragment.act.finish()
    }
}

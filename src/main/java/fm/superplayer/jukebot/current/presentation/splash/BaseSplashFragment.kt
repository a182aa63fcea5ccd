package fm.superplayer.jukebot.current.presentation.splash

import android.os.Bundle

import fm.superplayer.jukebot.R
import fm.superplayer.jukebot.current.presentation.base.BaseFragment

import org.jetbrains.anko.act

import rx.subscriptions.CompositeSubscription

abstract class BaseSplashFragment : BaseFragment() {
    val compositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme goes on the host activity before super.onCreate, so views inflated after this
        // point use it.
        act.setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancels every subscription added by subclasses. Once unsubscribed, the composite cancels
        // anything added to it later straight away.
        compositeSubscription.unsubscribe()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Defines an activity-scoped Dagger subcomponent that injects the flavor's splash, subscription
 * and cancellation screens. Initializer builds it from the application component through
 * plusFlavorActivityComponent, with the ActivityModule and a new instance of each flavor module
 * listed in the annotation. The fragment overload delegates to the activity overload.
 */
package fm.superplayer.jukebot

import android.app.Fragment

import androidx.appcompat.app.AppCompatActivity

import dagger.Subcomponent
import fm.superplayer.jukebot.current.injection.ActivityModule
import fm.superplayer.jukebot.current.injection.ActivityScope
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.presentation.splash.SplashWelcomeFragment
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionActivity
import fm.superplayer.jukebot.presentation.subscription.ChangeSubscriptionFragment
import fm.superplayer.jukebot.presentation.subscription.SplSubscriptionInfoActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.BaseCancelFlowActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.CancelOptionsActivity
import fm.superplayer.jukebot.presentation.subscription.cancel.fragment.BaseSuggestionPlaylistsFragment

import org.jetbrains.anko.act

@ActivityScope
@Subcomponent(
  modules = [(ActivityModule::class),
    (FlavorApiModule::class),
    (FlavorCacheModule::class),
    (FlavorMappersModule::class),
    (FlavorNavigatorModule::class),
    (FlavorSmallWorkersModule::class)]
)
interface FlavorScreensComponent {

  /**
   * Each overload fills the target's injected members. A screen needs the call before it uses
   * them.
   */
  fun inject(target: SplashWelcomeFragment)
  fun inject(target: ChangeSubscriptionActivity)
  fun inject(target: ChangeSubscriptionFragment)
  fun inject(target: SplSubscriptionInfoActivity)
  fun inject(target: BaseCancelFlowActivity)
  fun inject(target: CancelOptionsActivity )
  fun inject(target: BaseSuggestionPlaylistsFragment)

  companion object Initializer {
    // Each call builds a new component, so bindings scoped to it are not shared between separate
    // init calls.
    fun init(activity: AppCompatActivity): FlavorScreensComponent =
      activity.superplayerApplication.applicationComponent
        .plusFlavorActivityComponent(
          ActivityModule(activity),
          FlavorApiModule(),
          FlavorCacheModule(),
          FlavorMappersModule(),
          FlavorNavigatorModule(),
          FlavorSmallWorkersModule()
      )

    // The cast throws ClassCastException if the fragment's host activity is not an
    // AppCompatActivity.
    fun init(fragment: Fragment): FlavorScreensComponent =
      init(fragment.act as AppCompatActivity)
  }

}

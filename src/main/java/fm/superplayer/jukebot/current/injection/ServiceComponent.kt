/*
 * Declares the child component that injects the player, download and trial scheduling services,
 * built from the application component through init. init wraps the service in a ServiceModule and
 * passes new instances of the flavor modules, and the service then calls the matching inject
 * method on the result.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Service

import dagger.Subcomponent

import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.infra.schedule.TrialRulerJobService
import fm.superplayer.jukebot.current.utils.extensions.superplayerApplication
import fm.superplayer.jukebot.old.jukebot.player.PlayerService
import fm.superplayer.jukebot.old.jukebot.service.DownloadService

@Subcomponent(
        modules = [(ServiceModule::class),
            (FlavorApiModule::class),
            (FlavorCacheModule::class),
            (FlavorMappersModule::class),
            (FlavorNavigatorModule::class),
            (FlavorSmallWorkersModule::class)])
interface ServiceComponent {
    companion object {
        /**
         * Each call passes new module instances, so a service needs it once, before it uses any
         * injected field.
         */
        fun init(service: Service): ServiceComponent {
            return service.superplayerApplication.applicationComponent.plus(
                    ServiceModule(service),
                    FlavorApiModule(),
                    FlavorCacheModule(),
                    FlavorMappersModule(),
                    FlavorNavigatorModule(),
                    FlavorSmallWorkersModule()
            )
        }
    }

    fun inject(service: TrialRulerJobService)
    fun inject(service: PlayerService)
    fun inject(service: DownloadService)
}

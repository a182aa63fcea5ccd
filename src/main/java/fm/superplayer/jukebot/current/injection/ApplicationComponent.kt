/*
 * Defines the root Dagger component, which owns the singleton bindings. It injects the application
 * and exposes the location loader. It also offers one factory per host kind, each creating a child
 * component. Every factory except the ViewComponent one also receives fresh Flavor module
 * instances.
 */
package fm.superplayer.jukebot.current.injection

import dagger.Component
import fm.superplayer.jukebot.current.infra.location.CurrentLocationLoaderImpl
import fm.superplayer.jukebot.FlavorApiModule
import fm.superplayer.jukebot.FlavorCacheModule
import fm.superplayer.jukebot.FlavorMappersModule
import fm.superplayer.jukebot.FlavorNavigatorModule
import fm.superplayer.jukebot.FlavorScreensComponent
import fm.superplayer.jukebot.FlavorSmallWorkersModule
import fm.superplayer.jukebot.current.SuperplayerApplication
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, ApiModule::class, SmallWorkersModule::class, ViewModelModule::class])
interface ApplicationComponent {

    fun inject(target: SuperplayerApplication)

    /** The app's one location loader, which BaseActivity asks to load once the location permission is there. */
    fun currentLocationLoader(): CurrentLocationLoaderImpl

    /**
     * Takes only a ViewModule, unlike every other factory here.
     */
    fun plus(
            viewModule: ViewModule
    ): ViewComponent

    /**
     * The plus overloads can share one name because each differs by its first module type,
     * ViewHolderModule here.
     */
    fun plus(
            viewHolderModule: ViewHolderModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): ViewHolderComponent

    /**
     * Its parameter list is identical to the ActivityComponent plus below, and Kotlin cannot
     * overload by return type alone, so this factory needs its own name.
     */
    fun plusFlavorActivityComponent(
            activityModule: ActivityModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): FlavorScreensComponent

    fun plus(
            activityModule: ActivityModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): ActivityComponent

    fun plus(
            fragmentModule: FragmentModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): FragmentComponent

    /**
     * Needs its own name for the same reason: its parameters match the FragmentComponent plus
     * above.
     */
    fun plusDialogFragment(
            fragmentModule: FragmentModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): BottomSheetDialogFragmentComponent

    fun plus(
            serviceModule: ServiceModule,
            apiModule: FlavorApiModule,
            cacheModule: FlavorCacheModule,
            mappersModule: FlavorMappersModule,
            navigatorModule: FlavorNavigatorModule,
            smallWorkersModule: FlavorSmallWorkersModule
    ): ServiceComponent

}

/*
 * Exposes the running application object and process-wide Android services to the Dagger graph,
 * and maps interfaces to their implementations so callers depend only on the interface. Every
 * provider reads from the one application passed to the constructor, so the context, application
 * and custom application types all resolve to the same object.
 */
package fm.superplayer.jukebot.current.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager

import dagger.Module
import dagger.Provides

import fm.superplayer.jukebot.current.SuperplayerApplication
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCase
import fm.superplayer.jukebot.current.domain.usecases.PlayTrackingProviderUseCaseImpl
import fm.superplayer.jukebot.current.domain.workers.device.DeviceInfo
import fm.superplayer.jukebot.current.domain.workers.flavor.SetupLoader
import fm.superplayer.jukebot.current.infra.device.DeviceInfoImpl
import fm.superplayer.jukebot.current.infra.flavor.SetupLoaderImpl
import fm.superplayer.jukebot.current.model.FlavorSetup
import fm.superplayer.jukebot.old.jukebot.model.PlayerStateProvider
import fm.superplayer.jukebot.old.metrics.MetricsHelper

@Module
class ApplicationModule(private val application: SuperplayerApplication) {

    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideApplication(): Application = application

    /**
     * Reads the default preferences file through the application context, so every injection site
     * sees the same stored values.
     */
    @Provides
    fun providePreferenceManager(): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(application)

    @Provides
    fun provideMetricsHelper(): MetricsHelper = MetricsHelper()

    @Provides
    fun provideSuperplayerApplication(): SuperplayerApplication = application

    @Provides
    fun provideTelephonyManager(): TelephonyManager =
        application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    @Provides
    fun providePlayerStateProvider(): PlayerStateProvider = PlayerStateProvider()

    /**
     * Passes through whatever the application holds, which may be null, so injection points must
     * accept a nullable value.
     */
    @Provides
    fun provideFlavorSetup(): FlavorSetup? = application.flavorSetup

    @Provides
    fun provideAssetManager(): AssetManager = application.assets

    /**
     * Dagger builds the implementation from the graph, and this provider only narrows it to the
     * interface type; the two providers below follow the same pattern.
     */
    @Provides
    fun provideDeviceInfo(deviceInfoImpl: DeviceInfoImpl): DeviceInfo = deviceInfoImpl

    @Provides
    fun providePlayTrackingUseCase(useCase: PlayTrackingProviderUseCaseImpl): PlayTrackingProviderUseCase = useCase

    @Provides
    fun provideSetupLoader(setupLoader: SetupLoaderImpl): SetupLoader = setupLoader

}

/*
 * Supplies singleton metrics bindings for this flavor. The communication role comes from
 * SplCommunicationRole.sharedInstance with the Application. MetricsManager is the injected
 * SplMetricsManager, upcast to the shared interface.
 */
package fm.superplayer.jukebot

import android.app.Application

import dagger.Module
import dagger.Provides
import fm.superplayer.jukebot.infra.metrics.SplMetricsManager
import fm.superplayer.jukebot.old.communication.CommunicationRole
import fm.superplayer.jukebot.presentation.subscription.SplCommunicationRole
import fm.superplayer.jukebot.shared.MetricsManager
import javax.inject.Singleton

@Module
class FlavorMetricsModule {
    /**
     * The Application parameter must already be bound in the graph that installs this module.
     */
    @Provides
    @Singleton
    fun provideCommunicationRole(application: Application): CommunicationRole =
        SplCommunicationRole.sharedInstance(application)

    @Provides
    @Singleton
    fun provideMetricsManager(splMetricsManager: SplMetricsManager): MetricsManager =
        splMetricsManager

}

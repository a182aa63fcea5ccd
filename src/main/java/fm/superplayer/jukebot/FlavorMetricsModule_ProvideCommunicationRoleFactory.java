/*
 * Dagger factory for CommunicationRole. Each get() pulls the current Application from its provider
 * and passes it to FlavorMetricsModule.provideCommunicationRole, returning the result only if it
 * is non-null. No result is kept, so repeated get() calls run the module method again.
 */
package fm.superplayer.jukebot;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.old.communication.CommunicationRole;

import javax.inject.Provider;

public final class FlavorMetricsModule_ProvideCommunicationRoleFactory implements Factory<CommunicationRole> {
  private final FlavorMetricsModule module;

  private final Provider<Application> applicationProvider;

  public FlavorMetricsModule_ProvideCommunicationRoleFactory(FlavorMetricsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommunicationRole get() {
    // The Application is fetched before the module method runs, so any failure in that provider
    // surfaces first.
    return provideCommunicationRole(module, applicationProvider.get());
  }

  public static FlavorMetricsModule_ProvideCommunicationRoleFactory create(FlavorMetricsModule module,
      Provider<Application> applicationProvider) {
    return new FlavorMetricsModule_ProvideCommunicationRoleFactory(module, applicationProvider);
  }

  public static CommunicationRole provideCommunicationRole(FlavorMetricsModule instance,
      Application application) {
    // A null from the module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.provideCommunicationRole(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}

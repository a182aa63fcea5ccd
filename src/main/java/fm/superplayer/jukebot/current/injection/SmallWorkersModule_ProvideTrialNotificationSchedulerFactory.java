/*
 * Binds the TrialNotificationScheduler interface. get() resolves a
 * FirebaseTrialNotificationScheduler from its provider and passes it to
 * SmallWorkersModule.provideTrialNotificationScheduler, whose result is returned once checked for
 * null. The module receives the concrete scheduler as an argument and returns the object consumers
 * see, which need not be that same instance.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.schedulers.TrialNotificationScheduler;
import fm.superplayer.jukebot.current.infra.schedule.FirebaseTrialNotificationScheduler;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideTrialNotificationSchedulerFactory implements Factory<TrialNotificationScheduler> {
  private final SmallWorkersModule module;

  /**
   * Resolved on each get() before the module is called; its scoping decides whether consumers
   * share one scheduler.
   */
  private final Provider<FirebaseTrialNotificationScheduler> realNotificationSchedulerProvider;

  public SmallWorkersModule_ProvideTrialNotificationSchedulerFactory(SmallWorkersModule module,
      Provider<FirebaseTrialNotificationScheduler> realNotificationSchedulerProvider) {
    this.module = module;
    this.realNotificationSchedulerProvider = realNotificationSchedulerProvider;
  }

  @Override
  public TrialNotificationScheduler get() {
    return provideTrialNotificationScheduler(module, realNotificationSchedulerProvider.get());
  }

  public static SmallWorkersModule_ProvideTrialNotificationSchedulerFactory create(SmallWorkersModule module,
      Provider<FirebaseTrialNotificationScheduler> realNotificationSchedulerProvider) {
    return new SmallWorkersModule_ProvideTrialNotificationSchedulerFactory(module, realNotificationSchedulerProvider);
  }

  public static TrialNotificationScheduler provideTrialNotificationScheduler(SmallWorkersModule instance,
      FirebaseTrialNotificationScheduler realNotificationScheduler) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTrialNotificationScheduler(realNotificationScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}

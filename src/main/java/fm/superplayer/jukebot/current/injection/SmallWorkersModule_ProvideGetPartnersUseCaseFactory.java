/*
 * Binds GetSubscriptionPartnersUseCase. get() resolves a GetSubscriptionPartnersUseCaseImpl from
 * implProvider and passes it to SmallWorkersModule.provideGetPartnersUseCase. The module's
 * non-null result is returned as the interface type. Consumers thus depend on the interface, and
 * the module picks the backing object.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCase;
import fm.superplayer.jukebot.current.domain.usecases.GetSubscriptionPartnersUseCaseImpl;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideGetPartnersUseCaseFactory implements Factory<GetSubscriptionPartnersUseCase> {
  private final SmallWorkersModule module;

  /**
   * Queried on each get(); the impl's own binding, not this class, decides whether it is shared.
   */
  private final Provider<GetSubscriptionPartnersUseCaseImpl> implProvider;

  public SmallWorkersModule_ProvideGetPartnersUseCaseFactory(SmallWorkersModule module,
      Provider<GetSubscriptionPartnersUseCaseImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public GetSubscriptionPartnersUseCase get() {
    // The impl is resolved first, so if implProvider throws, the module method is never reached.
    return provideGetPartnersUseCase(module, implProvider.get());
  }

  public static SmallWorkersModule_ProvideGetPartnersUseCaseFactory create(SmallWorkersModule module,
      Provider<GetSubscriptionPartnersUseCaseImpl> implProvider) {
    return new SmallWorkersModule_ProvideGetPartnersUseCaseFactory(module, implProvider);
  }

  public static GetSubscriptionPartnersUseCase provideGetPartnersUseCase(SmallWorkersModule instance,
      GetSubscriptionPartnersUseCaseImpl impl) {
    return Preconditions.checkNotNull(instance.provideGetPartnersUseCase(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

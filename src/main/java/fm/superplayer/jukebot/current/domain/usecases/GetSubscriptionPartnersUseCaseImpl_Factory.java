/*
 * Supplies GetSubscriptionPartnersUseCaseImpl objects to Dagger from a single UserApiResource
 * provider, which comes from the infra api package rather than from a domain worker.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;

import javax.inject.Provider;

public final class GetSubscriptionPartnersUseCaseImpl_Factory implements Factory<GetSubscriptionPartnersUseCaseImpl> {
  private final Provider<UserApiResource> userResourceProvider;

  public GetSubscriptionPartnersUseCaseImpl_Factory(
      Provider<UserApiResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  @Override
  public GetSubscriptionPartnersUseCaseImpl get() {
    // Asks the provider again on each call, so every use case gets whatever resource the provider
    // returns at that moment.
    return newInstance(userResourceProvider.get());
  }

  public static GetSubscriptionPartnersUseCaseImpl_Factory create(
      Provider<UserApiResource> userResourceProvider) {
    return new GetSubscriptionPartnersUseCaseImpl_Factory(userResourceProvider);
  }

  public static GetSubscriptionPartnersUseCaseImpl newInstance(UserApiResource resource) {
    return new GetSubscriptionPartnersUseCaseImpl(resource);
  }
}

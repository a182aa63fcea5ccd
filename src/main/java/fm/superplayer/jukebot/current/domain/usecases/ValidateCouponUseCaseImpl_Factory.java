/*
 * Builds ValidateCouponUseCaseImpl objects from a UserApiResource taken from the infra.api.user
 * package. get() resolves it through the stored provider and passes it to newInstance.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.infra.api.user.UserApiResource;

import javax.inject.Provider;

public final class ValidateCouponUseCaseImpl_Factory implements Factory<ValidateCouponUseCaseImpl> {
  private final Provider<UserApiResource> userResourceProvider;

  public ValidateCouponUseCaseImpl_Factory(Provider<UserApiResource> userResourceProvider) {
    this.userResourceProvider = userResourceProvider;
  }

  @Override
  public ValidateCouponUseCaseImpl get() {
    return newInstance(userResourceProvider.get());
  }

  public static ValidateCouponUseCaseImpl_Factory create(
      Provider<UserApiResource> userResourceProvider) {
    return new ValidateCouponUseCaseImpl_Factory(userResourceProvider);
  }

  /**
   * Static constructor shortcut for callers that already hold the resource.
   */
  public static ValidateCouponUseCaseImpl newInstance(UserApiResource userResource) {
    return new ValidateCouponUseCaseImpl(userResource);
  }
}

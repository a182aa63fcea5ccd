/*
 * Supplies SubscribeByCouponUseCaseImpl instances that depend on AccountRepository from the
 * old.account package. get() resolves the repository through the stored provider and builds the
 * use case with it through newInstance.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

public final class SubscribeByCouponUseCaseImpl_Factory implements Factory<SubscribeByCouponUseCaseImpl> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public SubscribeByCouponUseCaseImpl_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public SubscribeByCouponUseCaseImpl get() {
    // The provider is queried again on each call, and the factory keeps no built instance between
    // calls.
    return newInstance(accountRepositoryProvider.get());
  }

  public static SubscribeByCouponUseCaseImpl_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SubscribeByCouponUseCaseImpl_Factory(accountRepositoryProvider);
  }

  public static SubscribeByCouponUseCaseImpl newInstance(AccountRepository accountRepository) {
    return new SubscribeByCouponUseCaseImpl(accountRepository);
  }
}

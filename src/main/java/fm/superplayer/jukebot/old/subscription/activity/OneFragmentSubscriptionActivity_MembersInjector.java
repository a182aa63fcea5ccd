/*
 * Fills the injectable fields of a OneFragmentSubscriptionActivity for Dagger. The constructor
 * keeps providers for a LocationLoader, a FeaturesCache and an AccountRepository. injectMembers
 * reads each provider once. The location loader and features cache are written through
 * BaseActivity_MembersInjector's static setters. Only the account repository is assigned by this
 * class, through injectAccountRepository.
 */
package fm.superplayer.jukebot.old.subscription.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class OneFragmentSubscriptionActivity_MembersInjector implements MembersInjector<OneFragmentSubscriptionActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;

  public OneFragmentSubscriptionActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public void injectMembers(OneFragmentSubscriptionActivity instance) {
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    // Runs after the two BaseActivity_MembersInjector writes. Each provider is read once per
    // injectMembers call, so injecting the same activity twice writes whatever the providers
    // return at that moment.
    injectAccountRepository(instance, accountRepositoryProvider.get());
  }

  public static void injectAccountRepository(
      OneFragmentSubscriptionActivity instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}

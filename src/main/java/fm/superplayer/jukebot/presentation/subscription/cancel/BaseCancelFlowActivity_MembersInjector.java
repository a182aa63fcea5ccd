/*
 * Fills a BaseCancelFlowActivity from five providers kept since construction. injectMembers calls
 * each provider once, in the order the fields are declared. It passes the location loader and
 * features cache to BaseActivity's injector. It then sets the account repository, the cancel flow
 * manager and the cancel-subscription use case through this class's own static setters. Because
 * each setter stands alone, any of those three fields can be set without the others.
 */
package fm.superplayer.jukebot.presentation.subscription.cancel;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;

import javax.inject.Provider;

public final class BaseCancelFlowActivity_MembersInjector implements MembersInjector<BaseCancelFlowActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<CancelFlowManager> cancelFlowManagerProvider;
  private final Provider<CancelSubscriptionUseCase> cancelSubscriptionUseCaseProvider;

  public BaseCancelFlowActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CancelFlowManager> cancelFlowManagerProvider,
      Provider<CancelSubscriptionUseCase> cancelSubscriptionUseCaseProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.cancelFlowManagerProvider = cancelFlowManagerProvider;
    this.cancelSubscriptionUseCaseProvider = cancelSubscriptionUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseCancelFlowActivity instance) {
    // Inherited fields come first, then the three fields this activity owns; none of the setters
    // checks for null, so a null from a provider is stored as is.
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectCancelFlowManager(instance, cancelFlowManagerProvider.get());
    injectCancelSubscriptionUseCase(instance, cancelSubscriptionUseCaseProvider.get());
  }

  /**
   * Each of the three setters writes exactly one field; their order here differs from
   * injectMembers, which sets the manager before the use case.
   */
  public static void injectAccountRepository(BaseCancelFlowActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCancelSubscriptionUseCase(BaseCancelFlowActivity instance,
      CancelSubscriptionUseCase cancelSubscriptionUseCase) {
    instance.cancelSubscriptionUseCase = cancelSubscriptionUseCase;
  }

  public static void injectCancelFlowManager(BaseCancelFlowActivity instance,
      CancelFlowManager cancelFlowManager) {
    instance.cancelFlowManager = cancelFlowManager;
  }
}

/*
 * Writes five dependencies into a PagarMeCheckoutActivity through the dagger MembersInjector
 * contract. The constructor keeps one javax.inject Provider per dependency, and injectMembers asks
 * each provider for a value and stores it on the activity. The first three values go through the
 * static helpers of BaseActivity_MembersInjector and
 * OneFragmentSubscriptionActivity_MembersInjector, so those fields are written by the same code
 * those injectors use. The last two are assigned by this class's own static helpers. injectMembers
 * has to run before the activity reads any of these fields, or it will see null.
 */
package fm.superplayer.jukebot.current.presentation.subscription.checkout;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.PromotionUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from the providers it keeps, so one instance can inject many activities.
 */
public final class PagarMeCheckoutActivity_MembersInjector implements MembersInjector<PagarMeCheckoutActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<PromotionCache> promotionCacheProvider;
  private final Provider<PromotionUseCase> promotionUseCaseProvider;

  public PagarMeCheckoutActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PromotionCache> promotionCacheProvider,
      Provider<PromotionUseCase> promotionUseCaseProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.promotionCacheProvider = promotionCacheProvider;
    this.promotionUseCaseProvider = promotionUseCaseProvider;
  }

  @Override
  public void injectMembers(PagarMeCheckoutActivity instance) {
    // Each get() happens at injection time, and whether it returns a fresh or a shared instance
    // depends on how that provider is bound, not on this class.
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    injectPromotionCache(instance, promotionCacheProvider.get());
    injectPromotionUseCase(instance, promotionUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so promotionCache must stay visible to this package; being public
   * and static, it can also be called without building any provider.
   */
  public static void injectPromotionCache(PagarMeCheckoutActivity instance,
      PromotionCache promotionCache) {
    instance.promotionCache = promotionCache;
  }

  public static void injectPromotionUseCase(PagarMeCheckoutActivity instance,
      PromotionUseCase promotionUseCase) {
    instance.promotionUseCase = promotionUseCase;
  }
}

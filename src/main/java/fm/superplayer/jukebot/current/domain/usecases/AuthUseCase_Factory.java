/*
 * Builds AuthUseCase objects from six dependencies: an AccountApi, a SocialAuthProvider, an
 * SmsAuthProvider, an AccountRepository, a TrialUseCase and a PromotionCache. The constructor
 * stores one provider per dependency. get() resolves all six and passes them to the static
 * newInstance, which calls the AuthUseCase constructor in the same order. Callers that already
 * hold the six objects can call newInstance directly.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.AccountApi;
import fm.superplayer.jukebot.current.domain.workers.auth.SmsAuthProvider;
import fm.superplayer.jukebot.current.domain.workers.auth.SocialAuthProvider;
import fm.superplayer.jukebot.current.domain.workers.cache.PromotionCache;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<AccountApi> accountApiProvider;

  // Yields the SocialAuthProvider that newInstance receives as socialAuthInfo.
  private final Provider<SocialAuthProvider> socialAuthInfoProvider;

  private final Provider<SmsAuthProvider> smsAuthProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrialUseCase> trialUseCaseProvider;

  private final Provider<PromotionCache> promotionCacheProvider;

  public AuthUseCase_Factory(Provider<AccountApi> accountApiProvider,
      Provider<SocialAuthProvider> socialAuthInfoProvider,
      Provider<SmsAuthProvider> smsAuthProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrialUseCase> trialUseCaseProvider, Provider<PromotionCache> promotionCacheProvider) {
    this.accountApiProvider = accountApiProvider;
    this.socialAuthInfoProvider = socialAuthInfoProvider;
    this.smsAuthProvider = smsAuthProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trialUseCaseProvider = trialUseCaseProvider;
    this.promotionCacheProvider = promotionCacheProvider;
  }

  @Override
  public AuthUseCase get() {
    // Providers are resolved left to right in constructor-argument order, and a fresh AuthUseCase
    // is made on every call. If one provider throws, the later ones are not asked.
    return newInstance(accountApiProvider.get(), socialAuthInfoProvider.get(), smsAuthProvider.get(), accountRepositoryProvider.get(), trialUseCaseProvider.get(), promotionCacheProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<AccountApi> accountApiProvider,
      Provider<SocialAuthProvider> socialAuthInfoProvider,
      Provider<SmsAuthProvider> smsAuthProvider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrialUseCase> trialUseCaseProvider, Provider<PromotionCache> promotionCacheProvider) {
    return new AuthUseCase_Factory(accountApiProvider, socialAuthInfoProvider, smsAuthProvider, accountRepositoryProvider, trialUseCaseProvider, promotionCacheProvider);
  }

  // Argument order must match the AuthUseCase constructor. All six parameter types differ, so
  // swapping two arguments would not compile.
  public static AuthUseCase newInstance(AccountApi accountApi,
      SocialAuthProvider socialAuthInfo, SmsAuthProvider smsAuthProvider,
      AccountRepository accountRepository, TrialUseCase trialUseCase,
      PromotionCache promotionCache) {
    return new AuthUseCase(accountApi, socialAuthInfo, smsAuthProvider, accountRepository, trialUseCase, promotionCache);
  }
}

/*
 * Sets five dependencies on a SplashWelcomeFragment: an ApplicationCache, a
 * CommunicationRoleMigration, a PreferencesToRealmMigration, an AccountRepository and a
 * FetchAppTokenUseCase. The constructor stores the providers. Each injectMembers call reads every
 * provider once and writes the result through the matching static setter, in a fixed order: app
 * cache, communication role migration, preferences-to-Realm migration, account repository, token
 * use case. Injection only assigns fields; neither migration nor the use case is run here.
 */
package fm.superplayer.jukebot.presentation.splash;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.FetchAppTokenUseCase;
import fm.superplayer.jukebot.infra.cache.migration.CommunicationRoleMigration;
import fm.superplayer.jukebot.infra.cache.migration.PreferencesToRealmMigration;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cache.ApplicationCache;

import javax.inject.Provider;

public final class SplashWelcomeFragment_MembersInjector implements MembersInjector<SplashWelcomeFragment> {
  private final Provider<ApplicationCache> appCacheProvider;
  private final Provider<CommunicationRoleMigration> communicationRoleMigrationProvider;
  private final Provider<PreferencesToRealmMigration> preferencesToRealmMigrationProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  /**
   * Stored as fetchTokenUseCase although the type is FetchAppTokenUseCase; the setter and the
   * fragment field use the same shorter name.
   */
  private final Provider<FetchAppTokenUseCase> fetchTokenUseCaseProvider;

  public SplashWelcomeFragment_MembersInjector(Provider<ApplicationCache> appCacheProvider,
      Provider<CommunicationRoleMigration> communicationRoleMigrationProvider,
      Provider<PreferencesToRealmMigration> preferencesToRealmMigrationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FetchAppTokenUseCase> fetchTokenUseCaseProvider) {
    this.appCacheProvider = appCacheProvider;
    this.communicationRoleMigrationProvider = communicationRoleMigrationProvider;
    this.preferencesToRealmMigrationProvider = preferencesToRealmMigrationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.fetchTokenUseCaseProvider = fetchTokenUseCaseProvider;
  }

  @Override
  public void injectMembers(SplashWelcomeFragment instance) {
    // The setters are independent plain assignments, so the order matters only through any side
    // effects that the providers' own get() calls may have.
    injectAppCache(instance, appCacheProvider.get());
    injectCommunicationRoleMigration(instance, communicationRoleMigrationProvider.get());
    injectPreferencesToRealmMigration(instance, preferencesToRealmMigrationProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectFetchTokenUseCase(instance, fetchTokenUseCaseProvider.get());
  }

  public static void injectAppCache(SplashWelcomeFragment instance, ApplicationCache appCache) {
    instance.appCache = appCache;
  }

  public static void injectCommunicationRoleMigration(
      SplashWelcomeFragment instance, CommunicationRoleMigration communicationRoleMigration) {
    instance.communicationRoleMigration = communicationRoleMigration;
  }

  public static void injectPreferencesToRealmMigration(
      SplashWelcomeFragment instance,
      PreferencesToRealmMigration preferencesToRealmMigration) {
    // Like every setter here, this overwrites the field without a check; injecting twice replaces
    // all five fields with fresh provider values.
    instance.preferencesToRealmMigration = preferencesToRealmMigration;
  }

  public static void injectAccountRepository(
      SplashWelcomeFragment instance, AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectFetchTokenUseCase(
      SplashWelcomeFragment instance, FetchAppTokenUseCase fetchTokenUseCase) {
    instance.fetchTokenUseCase = fetchTokenUseCase;
  }
}

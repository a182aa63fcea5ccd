/*
 * Builds AccountRepository instances for Dagger's dependency graph. It holds one
 * javax.inject.Provider per dependency. get() asks each provider for a value and passes ten of
 * them to the constructor through newInstance. It then sets the location loader on the finished
 * instance through CachedRepository_MembersInjector. create() wires the factory from providers,
 * while newInstance() builds a repository from plain values and skips that member injection.
 */
package fm.superplayer.jukebot.old.account.repository;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.usecases.AccountRepositoryWorker;
import fm.superplayer.jukebot.current.domain.workers.cache.PreferencesCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.account.cache.AccountCache;
import fm.superplayer.jukebot.old.api.service.AccountsService;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.provider.LocationProvider;
import fm.superplayer.jukebot.old.core.repository.CachedRepository_MembersInjector;
import fm.superplayer.jukebot.old.jukebot.utils.DeviceInfo;
import fm.superplayer.jukebot.old.jukebot.utils.PermissionUtils;

/**
 * Each field holds a provider rather than a value, so nothing is resolved until get() runs, and
 * each get() call asks every provider again.
 */
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<AccountCache> accountCacheProvider;
  private final javax.inject.Provider<PreferencesCache> preferencesCacheProvider;
  private final javax.inject.Provider<LocationProvider> locationProvider;
  private final javax.inject.Provider<DeviceInfo> deviceInfoProvider;
  private final javax.inject.Provider<TelephonyManager> telephonyManagerProvider;
  private final javax.inject.Provider<PermissionUtils> permissionUtilsProvider;
  private final javax.inject.Provider<SingleCache<Account>> accountCache2Provider;
  private final javax.inject.Provider<AccountsService> accountsServiceProvider;
  private final javax.inject.Provider<AccountRepositoryWorker> accountRepositoryWorkerProvider;
  /**
   * This is the only provider not passed to the constructor; get() uses it for member injection
   * after construction.
   */
  private final javax.inject.Provider<LocationLoader> locationLoaderProvider;

  private AccountRepository_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountCache> accountCacheProvider,
      javax.inject.Provider<PreferencesCache> preferencesCacheProvider,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<DeviceInfo> deviceInfoProvider,
      javax.inject.Provider<TelephonyManager> telephonyManagerProvider,
      javax.inject.Provider<PermissionUtils> permissionUtilsProvider,
      javax.inject.Provider<SingleCache<Account>> accountCache2Provider,
      javax.inject.Provider<AccountsService> accountsServiceProvider,
      javax.inject.Provider<AccountRepositoryWorker> accountRepositoryWorkerProvider,
      javax.inject.Provider<LocationLoader> locationLoaderProvider) {
    this.contextProvider = contextProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.preferencesCacheProvider = preferencesCacheProvider;
    this.locationProvider = locationProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.permissionUtilsProvider = permissionUtilsProvider;
    this.accountCache2Provider = accountCache2Provider;
    this.accountsServiceProvider = accountsServiceProvider;
    this.accountRepositoryWorkerProvider = accountRepositoryWorkerProvider;
    this.locationLoaderProvider = locationLoaderProvider;
  }

  @Override
  public AccountRepository get() {
    // Arguments follow newInstance's parameter order, and the providers are called left to right.
    // Two caches take different types, AccountCache and SingleCache<Account>, so the compiler
    // catches a swap between them.
    AccountRepository instance = newInstance(contextProvider.get(), accountCacheProvider.get(), preferencesCacheProvider.get(), locationProvider.get(), deviceInfoProvider.get(), telephonyManagerProvider.get(), permissionUtilsProvider.get(), accountCache2Provider.get(), accountsServiceProvider.get(), accountRepositoryWorkerProvider.get());
    // Member injection needs an existing instance, so it must come after construction. The
    // location loader is therefore not yet set while the AccountRepository constructor runs.
    CachedRepository_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    return instance;
  }

  /**
   * create() only stores the eleven providers and calls none of them.
   */
  public static AccountRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AccountCache> accountCacheProvider,
      javax.inject.Provider<PreferencesCache> preferencesCacheProvider,
      javax.inject.Provider<LocationProvider> locationProvider,
      javax.inject.Provider<DeviceInfo> deviceInfoProvider,
      javax.inject.Provider<TelephonyManager> telephonyManagerProvider,
      javax.inject.Provider<PermissionUtils> permissionUtilsProvider,
      javax.inject.Provider<SingleCache<Account>> accountCache2Provider,
      javax.inject.Provider<AccountsService> accountsServiceProvider,
      javax.inject.Provider<AccountRepositoryWorker> accountRepositoryWorkerProvider,
      javax.inject.Provider<LocationLoader> locationLoaderProvider) {
    return new AccountRepository_Factory(contextProvider, accountCacheProvider, preferencesCacheProvider, locationProvider, deviceInfoProvider, telephonyManagerProvider, permissionUtilsProvider, accountCache2Provider, accountsServiceProvider, accountRepositoryWorkerProvider, locationLoaderProvider);
  }

  /**
   * A repository built here has no location loader injected; a caller using this directly must
   * inject it as get() does.
   */
  public static AccountRepository newInstance(Context context, AccountCache accountCache,
      PreferencesCache preferencesCache, LocationProvider locationProvider,
      DeviceInfo deviceInfo, TelephonyManager telephonyManager, PermissionUtils permissionUtils,
      SingleCache<Account> accountCache2, AccountsService accountsService,
      AccountRepositoryWorker accountRepositoryWorker) {
    return new AccountRepository(context, accountCache, preferencesCache, locationProvider, deviceInfo, telephonyManager, permissionUtils, accountCache2, accountsService, accountRepositoryWorker);
  }
}

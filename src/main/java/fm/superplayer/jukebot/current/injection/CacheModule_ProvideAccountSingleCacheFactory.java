/*
 * Supplies the SingleCache<Account> binding backed by RealmAccountCache. The get method resolves
 * the cache implementation through realmAccountCacheProvider, then passes it to
 * CacheModule.provideAccountSingleCache, which returns the generic-typed cache that is handed out.
 * Nothing is cached in this factory, so whether every consumer sees one cache depends on the
 * provider and the module method.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.infra.cache.RealmAccountCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

public final class CacheModule_ProvideAccountSingleCacheFactory implements Factory<SingleCache<Account>> {
  private final CacheModule module;

  /**
   * A Provider, so the account cache implementation is requested only when get runs, not when the
   * factory is built.
   */
  private final Provider<RealmAccountCache> realmAccountCacheProvider;

  public CacheModule_ProvideAccountSingleCacheFactory(CacheModule module,
      Provider<RealmAccountCache> realmAccountCacheProvider) {
    this.module = module;
    this.realmAccountCacheProvider = realmAccountCacheProvider;
  }

  @Override
  public SingleCache<Account> get() {
    return provideAccountSingleCache(module, realmAccountCacheProvider.get());
  }

  public static CacheModule_ProvideAccountSingleCacheFactory create(CacheModule module,
      Provider<RealmAccountCache> realmAccountCacheProvider) {
    return new CacheModule_ProvideAccountSingleCacheFactory(module, realmAccountCacheProvider);
  }

  public static SingleCache<Account> provideAccountSingleCache(CacheModule module,
      RealmAccountCache realmAccountCache) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(module.provideAccountSingleCache(realmAccountCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}

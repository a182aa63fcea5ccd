/*
 * Produces BradescoAccountRepositoryWorker objects from a UserApi and a SingleCache of Account.
 * get() resolves both providers at call time and forwards them to newInstance, which runs the
 * worker's constructor; no instance is kept between calls.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.UserApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BradescoAccountRepositoryWorker_Factory implements Factory<BradescoAccountRepositoryWorker> {
  private final Provider<UserApi> userApiProvider;

  // Declared for SingleCache<Account>, so the binding it resolves must match that exact
  // parameterized type.
  private final Provider<SingleCache<Account>> accountCacheProvider;

  public BradescoAccountRepositoryWorker_Factory(Provider<UserApi> userApiProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    this.userApiProvider = userApiProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public BradescoAccountRepositoryWorker get() {
    // The UserApi is fetched before the account cache.
    return newInstance(userApiProvider.get(), accountCacheProvider.get());
  }

  public static BradescoAccountRepositoryWorker_Factory create(
      Provider<UserApi> userApiProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    return new BradescoAccountRepositoryWorker_Factory(userApiProvider, accountCacheProvider);
  }

  public static BradescoAccountRepositoryWorker newInstance(UserApi userApi,
      SingleCache<Account> accountCache) {
    return new BradescoAccountRepositoryWorker(userApi, accountCache);
  }
}

/*
 * Creates FeatureValidatorUseCaseImpl objects from the account cache, a
 * DownloadedPlaylistRepository and a First24HourCache. Each get() resolves the three stored
 * providers and hands them to newInstance, which calls the constructor in the same order. The
 * factory caches none of the objects it makes.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.First24HourCache;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureValidatorUseCaseImpl_Factory implements Factory<FeatureValidatorUseCaseImpl> {
  // Typed as SingleCache<Account>; newInstance passes the value on as accountRepository.
  private final Provider<SingleCache<Account>> accountRepositoryProvider;

  // The downloaded-playlist source here is a DownloadedPlaylistRepository from the old core
  // package, not the DownloadedPlaylistCache used by other factories in this package.
  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  private final Provider<First24HourCache> first24HourCacheProvider;

  public FeatureValidatorUseCaseImpl_Factory(
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<First24HourCache> first24HourCacheProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
    this.first24HourCacheProvider = first24HourCacheProvider;
  }

  @Override
  public FeatureValidatorUseCaseImpl get() {
    // The account cache is resolved first, then the repository, then the First24HourCache.
    return newInstance(accountRepositoryProvider.get(), downloadedPlaylistRepositoryProvider.get(), first24HourCacheProvider.get());
  }

  public static FeatureValidatorUseCaseImpl_Factory create(
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider,
      Provider<First24HourCache> first24HourCacheProvider) {
    return new FeatureValidatorUseCaseImpl_Factory(accountRepositoryProvider, downloadedPlaylistRepositoryProvider, first24HourCacheProvider);
  }

  // Only forwards to the constructor, so callers with ready objects can use it directly.
  public static FeatureValidatorUseCaseImpl newInstance(
      SingleCache<Account> accountRepository,
      DownloadedPlaylistRepository downloadedPlaylistRepository,
      First24HourCache first24HourCache) {
    return new FeatureValidatorUseCaseImpl(accountRepository, downloadedPlaylistRepository, first24HourCache);
  }
}

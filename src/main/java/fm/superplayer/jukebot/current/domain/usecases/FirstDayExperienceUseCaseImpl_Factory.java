/*
 * Supplies FirstDayExperienceUseCaseImpl objects to Dagger, combining a SingleCache of Account
 * with the DownloadedPlaylistRepository from the old core package. Construction happens in two
 * steps: create() keeps the providers, and get() resolves them and passes the values to
 * newInstance().
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;

import javax.inject.Provider;

public final class FirstDayExperienceUseCaseImpl_Factory implements Factory<FirstDayExperienceUseCaseImpl> {
  /**
   * This field is matched by the parameterised type SingleCache<Account>. Its name plays no part
   * in which binding is used.
   */
  private final Provider<SingleCache<Account>> accountRepositoryProvider;

  private final Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider;

  public FirstDayExperienceUseCaseImpl_Factory(
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.downloadedPlaylistRepositoryProvider = downloadedPlaylistRepositoryProvider;
  }

  @Override
  public FirstDayExperienceUseCaseImpl get() {
    // The account cache is resolved before the repository, in the same order as the parameters of
    // newInstance().
    return newInstance(accountRepositoryProvider.get(), downloadedPlaylistRepositoryProvider.get());
  }

  public static FirstDayExperienceUseCaseImpl_Factory create(
      Provider<SingleCache<Account>> accountRepositoryProvider,
      Provider<DownloadedPlaylistRepository> downloadedPlaylistRepositoryProvider) {
    return new FirstDayExperienceUseCaseImpl_Factory(accountRepositoryProvider, downloadedPlaylistRepositoryProvider);
  }

  public static FirstDayExperienceUseCaseImpl newInstance(SingleCache<Account> cache,
      DownloadedPlaylistRepository repository) {
    return new FirstDayExperienceUseCaseImpl(cache, repository);
  }
}

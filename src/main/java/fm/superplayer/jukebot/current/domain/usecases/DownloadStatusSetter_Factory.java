/*
 * Supplies DownloadStatusSetter objects, each built around a DownloadedPlaylistCache taken from
 * the stored provider at the moment get() runs. newInstance performs the construction and can also
 * be called directly with a ready cache.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.cache.DownloadedPlaylistCache;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadStatusSetter_Factory implements Factory<DownloadStatusSetter> {
  private final Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider;

  public DownloadStatusSetter_Factory(
      Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider) {
    this.downloadedPlaylistCacheProvider = downloadedPlaylistCacheProvider;
  }

  @Override
  public DownloadStatusSetter get() {
    // Makes a fresh setter per call. Whether two setters share a cache depends on what the
    // provider returns.
    return newInstance(downloadedPlaylistCacheProvider.get());
  }

  public static DownloadStatusSetter_Factory create(Provider<DownloadedPlaylistCache> downloadedPlaylistCacheProvider) {
    return new DownloadStatusSetter_Factory(downloadedPlaylistCacheProvider);
  }

  public static DownloadStatusSetter newInstance(
      DownloadedPlaylistCache downloadedPlaylistCache) {
    return new DownloadStatusSetter(downloadedPlaylistCache);
  }
}

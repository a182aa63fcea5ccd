/*
 * Fills the fields of a ChangeSubscriptionActivity from four providers kept since construction.
 * injectMembers takes one value from each provider on every call and routes it to the injector of
 * the class that owns the field. The location loader and features cache go through BaseActivity's
 * injector, and the account repository goes through OneFragmentSubscriptionActivity's injector.
 * The downloaded-playlist repository goes through this class's own static setter. Only the
 * providers are stored, so whether activities share these objects depends on how each provider is
 * scoped.
 */
package fm.superplayer.jukebot.presentation.subscription;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.cache.FeaturesCache;
import fm.superplayer.jukebot.old.core.loader.LocationLoader;
import fm.superplayer.jukebot.old.core.repository.DownloadedPlaylistRepository;
import fm.superplayer.jukebot.old.jukebot.activity.BaseActivity_MembersInjector;
import fm.superplayer.jukebot.old.subscription.activity.OneFragmentSubscriptionActivity_MembersInjector;

import javax.inject.Provider;

public final class ChangeSubscriptionActivity_MembersInjector implements MembersInjector<ChangeSubscriptionActivity> {
  private final Provider<LocationLoader> locationLoaderProvider;
  private final Provider<FeaturesCache> featuresCacheProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<DownloadedPlaylistRepository> downloadPlayListRepositoryProvider;

  public ChangeSubscriptionActivity_MembersInjector(Provider<LocationLoader> locationLoaderProvider,
      Provider<FeaturesCache> featuresCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DownloadedPlaylistRepository> downloadPlayListRepositoryProvider) {
    this.locationLoaderProvider = locationLoaderProvider;
    this.featuresCacheProvider = featuresCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.downloadPlayListRepositoryProvider = downloadPlayListRepositoryProvider;
  }

  @Override
  public void injectMembers(ChangeSubscriptionActivity instance) {
    // Inherited fields are set before the activity's own field, and each provider's get is called
    // exactly once per injectMembers call.
    BaseActivity_MembersInjector.injectLocationLoader(instance, locationLoaderProvider.get());
    BaseActivity_MembersInjector.injectFeaturesCache(instance, featuresCacheProvider.get());
    OneFragmentSubscriptionActivity_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider.get());
    injectDownloadPlayListRepository(instance, downloadPlayListRepositoryProvider.get());
  }

  /**
   * Static, so this one field can be set without the other three; the value is assigned as given,
   * with no null check.
   */
  public static void injectDownloadPlayListRepository(ChangeSubscriptionActivity instance,
      DownloadedPlaylistRepository downloadPlayListRepository) {
    instance.downloadPlayListRepository = downloadPlayListRepository;
  }
}

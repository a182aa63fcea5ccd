/*
 * Sets a BlacklistActivity's music list adapter and its hated-music repository once the activity
 * exists. injectMembers draws one value from each provider and assigns it through a static helper,
 * and each helper can also be called alone to set a single field.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.old.favorites.repository.HatedMusicsRepository;
import fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo.MusicListAdapter;

import javax.inject.Provider;

public final class BlacklistActivity_MembersInjector implements
    MembersInjector<BlacklistActivity> {
  private final Provider<MusicListAdapter> musicsAdapterProvider;
  private final Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider;

  public BlacklistActivity_MembersInjector(Provider<MusicListAdapter> musicsAdapterProvider,
      Provider<HatedMusicsRepository> hatedMusicsRepositoryProvider) {
    this.musicsAdapterProvider = musicsAdapterProvider;
    this.hatedMusicsRepositoryProvider = hatedMusicsRepositoryProvider;
  }

  @Override
  public void injectMembers(BlacklistActivity instance) {
    // Each call asks the providers again; whether the values are new objects or shared ones
    // depends on how the providers are bound.
    injectMusicsAdapter(instance, musicsAdapterProvider.get());
    injectHatedMusicsRepository(instance, hatedMusicsRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null adapter is stored as is.
   */
  public static void injectMusicsAdapter(BlacklistActivity instance,
      MusicListAdapter musicsAdapter) {
    instance.musicsAdapter = musicsAdapter;
  }

  public static void injectHatedMusicsRepository(BlacklistActivity instance,
      HatedMusicsRepository hatedMusicsRepository) {
    instance.hatedMusicsRepository = hatedMusicsRepository;
  }
}

/*
 * Supplies a TrackMenuOptionsProvider by resolving three inputs: a FlavorSetup, a
 * TrackMenuOptionsProviderImpl and a UserPlaylistTrackMenuOptionsProvider. It passes all three to
 * SmallWorkersModule.provideUserPlaylistMenuOptionsProvider. The FlavorSetup travels alongside
 * both option providers, so any choice between them is made in the module; this factory makes
 * none. The result is checked for null before it is returned.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.model.FlavorSetup;
import fm.superplayer.jukebot.current.presentation.tracks.TrackMenuOptionsProviderImpl;
import fm.superplayer.jukebot.current.presentation.tracks.UserPlaylistTrackMenuOptionsProvider;
import fm.superplayer.jukebot.shared.TrackMenuOptionsProvider;

import javax.inject.Provider;

public final class SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory implements Factory<TrackMenuOptionsProvider> {
  private final SmallWorkersModule module;

  /**
   * All three providers are queried on every get(), so each input is built whatever the module
   * then does with it.
   */
  private final Provider<FlavorSetup> flavorSetupProvider;

  private final Provider<TrackMenuOptionsProviderImpl> realProviderProvider;

  private final Provider<UserPlaylistTrackMenuOptionsProvider> userPlaylistProviderProvider;

  public SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory(SmallWorkersModule module,
      Provider<FlavorSetup> flavorSetupProvider,
      Provider<TrackMenuOptionsProviderImpl> realProviderProvider,
      Provider<UserPlaylistTrackMenuOptionsProvider> userPlaylistProviderProvider) {
    this.module = module;
    this.flavorSetupProvider = flavorSetupProvider;
    this.realProviderProvider = realProviderProvider;
    this.userPlaylistProviderProvider = userPlaylistProviderProvider;
  }

  @Override
  public TrackMenuOptionsProvider get() {
    // Arguments are evaluated left to right: flavorSetup first, then realProvider, then
    // userPlaylistProvider. An exception from an earlier provider stops the later ones from being
    // queried.
    return provideUserPlaylistMenuOptionsProvider(module, flavorSetupProvider.get(), realProviderProvider.get(), userPlaylistProviderProvider.get());
  }

  public static SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory create(
      SmallWorkersModule module, Provider<FlavorSetup> flavorSetupProvider,
      Provider<TrackMenuOptionsProviderImpl> realProviderProvider,
      Provider<UserPlaylistTrackMenuOptionsProvider> userPlaylistProviderProvider) {
    return new SmallWorkersModule_ProvideUserPlaylistMenuOptionsProviderFactory(module, flavorSetupProvider, realProviderProvider, userPlaylistProviderProvider);
  }

  /**
   * The static form takes the three resolved values directly and applies the same null check.
   */
  public static TrackMenuOptionsProvider provideUserPlaylistMenuOptionsProvider(
      SmallWorkersModule instance, FlavorSetup flavorSetup, TrackMenuOptionsProviderImpl realProvider,
      UserPlaylistTrackMenuOptionsProvider userPlaylistProvider) {
    return Preconditions.checkNotNull(instance.provideUserPlaylistMenuOptionsProvider(flavorSetup, realProvider, userPlaylistProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

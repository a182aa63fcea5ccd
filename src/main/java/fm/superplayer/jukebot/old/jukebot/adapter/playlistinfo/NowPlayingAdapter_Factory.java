/*
 * Dagger factory that builds a NowPlayingAdapter from four providers on each get(), passing the
 * context and the three injected section adapters to its constructor.
 */
package fm.superplayer.jukebot.old.jukebot.adapter.playlistinfo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NowPlayingAdapter_Factory implements Factory<NowPlayingAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<PlaylistArtistsAdapter> artistsAdapterProvider;

  private final Provider<MixedPlaylistsAdapter> mixedPlaylistAdapterProvider;

  private final Provider<PlaylistDescriptionAdapter> descriptionAdapterProvider;

  public NowPlayingAdapter_Factory(
      Provider<Context> contextProvider,
      Provider<PlaylistArtistsAdapter> artistsAdapterProvider,
      Provider<MixedPlaylistsAdapter> mixedPlaylistAdapterProvider,
      Provider<PlaylistDescriptionAdapter> descriptionAdapterProvider) {
    // These null checks run only with Java assertions enabled; otherwise a null provider surfaces
    // as a NullPointerException in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert artistsAdapterProvider != null;
    this.artistsAdapterProvider = artistsAdapterProvider;
    assert mixedPlaylistAdapterProvider != null;
    this.mixedPlaylistAdapterProvider = mixedPlaylistAdapterProvider;
    assert descriptionAdapterProvider != null;
    this.descriptionAdapterProvider = descriptionAdapterProvider;
  }

  /**
   * Each call pulls from every provider again and builds a new merged adapter, while whether the
   * sections are new too depends on their providers.
   */
  @Override
  public NowPlayingAdapter get() {
    return newInstance(
        contextProvider.get(),
        artistsAdapterProvider.get(),
        mixedPlaylistAdapterProvider.get(),
        descriptionAdapterProvider.get());
  }

  public static Factory<NowPlayingAdapter> create(
      Provider<Context> contextProvider,
      Provider<PlaylistArtistsAdapter> artistsAdapterProvider,
      Provider<MixedPlaylistsAdapter> mixedPlaylistAdapterProvider,
      Provider<PlaylistDescriptionAdapter> descriptionAdapterProvider) {
    return new NowPlayingAdapter_Factory(
        contextProvider,
        artistsAdapterProvider,
        mixedPlaylistAdapterProvider,
        descriptionAdapterProvider);
  }

  /**
   * The artist and description adapters arrive typed as Object and are cast here, so anything else
   * fails with a ClassCastException at run time instead of at compile time.
   */
  public static NowPlayingAdapter newInstance(
      Context context, Object artistsAdapter, MixedPlaylistsAdapter mixedPlaylistAdapter, Object descriptionAdapter) {
    return new NowPlayingAdapter(
        context,
        (PlaylistArtistsAdapter) artistsAdapter,
        mixedPlaylistAdapter,
        (PlaylistDescriptionAdapter) descriptionAdapter);
  }
}

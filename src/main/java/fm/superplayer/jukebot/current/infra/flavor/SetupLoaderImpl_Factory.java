/*
 * Dagger factory that builds a SetupLoaderImpl from an Android AssetManager. It keeps only the
 * provider; each get() resolves the AssetManager and passes it to newInstance.
 */
package fm.superplayer.jukebot.current.infra.flavor;

import android.content.res.AssetManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupLoaderImpl_Factory implements Factory<SetupLoaderImpl> {
  private final Provider<AssetManager> assetManagerProvider;

  public SetupLoaderImpl_Factory(Provider<AssetManager> assetManagerProvider) {
    this.assetManagerProvider = assetManagerProvider;
  }

  @Override
  public SetupLoaderImpl get() {
    // Each call creates a new loader; the AssetManager is fetched again through the provider
    // rather than held by this factory.
    return newInstance(assetManagerProvider.get());
  }

  public static SetupLoaderImpl_Factory create(Provider<AssetManager> assetManagerProvider) {
    return new SetupLoaderImpl_Factory(assetManagerProvider);
  }

  public static SetupLoaderImpl newInstance(AssetManager assetManager) {
    return new SetupLoaderImpl(assetManager);
  }
}

/*
 * Supplies the AssetManager binding by delegating to ApplicationModule.provideAssetManager on
 * every get call, with no caching here. The create method and the constructor are interchangeable,
 * and the static provideAssetManager gives the value without a factory instance. A null result
 * throws NullPointerException carrying the message below.
 */
package fm.superplayer.jukebot.current.injection;

import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAssetManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module);
  }

  public static ApplicationModule_ProvideAssetManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAssetManagerFactory(module);
  }

  public static AssetManager provideAssetManager(ApplicationModule module) {
    return Preconditions.checkNotNull(module.provideAssetManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

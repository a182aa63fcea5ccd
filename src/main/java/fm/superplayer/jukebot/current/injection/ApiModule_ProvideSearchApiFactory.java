/*
 * Binds the SearchApi type to whatever ApiModule.provideSearchApi returns for a SearchApiImpl
 * resolved from the graph. Dependents see only the interface, while the module method decides
 * which object fills it.
 */
package fm.superplayer.jukebot.current.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fm.superplayer.jukebot.current.domain.workers.api.SearchApi;
import fm.superplayer.jukebot.current.infra.api.search.SearchApiImpl;

import javax.inject.Provider;

public final class ApiModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final ApiModule module;

  /**
   * Delivers the concrete SearchApiImpl; its dependencies are resolved behind this provider, not
   * here.
   */
  private final Provider<SearchApiImpl> searchApiImplProvider;

  public ApiModule_ProvideSearchApiFactory(ApiModule module,
      Provider<SearchApiImpl> searchApiImplProvider) {
    this.module = module;
    this.searchApiImplProvider = searchApiImplProvider;
  }

  @Override
  public SearchApi get() {
    // Implementation first, module method second, on every call; nothing is cached in this
    // factory.
    return provideSearchApi(module, searchApiImplProvider.get());
  }

  /**
   * Only stores its arguments; neither the module nor the provider is invoked until get().
   */
  public static ApiModule_ProvideSearchApiFactory create(ApiModule module,
      Provider<SearchApiImpl> searchApiImplProvider) {
    return new ApiModule_ProvideSearchApiFactory(module, searchApiImplProvider);
  }

  public static SearchApi provideSearchApi(ApiModule instance,
      SearchApiImpl searchApiImpl) {
    // The module method's result is what gets bound; null is rejected.
    return Preconditions.checkNotNull(instance.provideSearchApi(searchApiImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies GetCategoriesUseCase objects to Dagger from three providers: a CategoriesApi, an
 * OnlineUseCaseTransformer fixed to Category, and a DownloadStatusSetter. create() only records
 * the providers. get() resolves all three on each call, and newInstance() passes them by position
 * to the constructor, so the argument order here must follow the constructor's.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.CategoriesApi;
import fm.superplayer.jukebot.current.model.Category;

import javax.inject.Provider;

public final class GetCategoriesUseCase_Factory implements Factory<GetCategoriesUseCase> {
  private final Provider<CategoriesApi> categoriesApiProvider;

  /**
   * Needs a transformer typed for Category specifically. A transformer bound for another element
   * type would not satisfy this provider.
   */
  private final Provider<OnlineUseCaseTransformer<Category>> onlineUseCaseTransformerProvider;

  private final Provider<DownloadStatusSetter> downloadStatusSetterProvider;

  public GetCategoriesUseCase_Factory(Provider<CategoriesApi> categoriesApiProvider,
      Provider<OnlineUseCaseTransformer<Category>> onlineUseCaseTransformerProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider) {
    this.categoriesApiProvider = categoriesApiProvider;
    this.onlineUseCaseTransformerProvider = onlineUseCaseTransformerProvider;
    this.downloadStatusSetterProvider = downloadStatusSetterProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    // Makes three provider lookups per call, in field order, and returns a new
    // GetCategoriesUseCase every time.
    return newInstance(categoriesApiProvider.get(), onlineUseCaseTransformerProvider.get(), downloadStatusSetterProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(
      Provider<CategoriesApi> categoriesApiProvider,
      Provider<OnlineUseCaseTransformer<Category>> onlineUseCaseTransformerProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider) {
    return new GetCategoriesUseCase_Factory(categoriesApiProvider, onlineUseCaseTransformerProvider, downloadStatusSetterProvider);
  }

  public static GetCategoriesUseCase newInstance(CategoriesApi api,
      OnlineUseCaseTransformer<Category> transformer, DownloadStatusSetter setter) {
    return new GetCategoriesUseCase(api, transformer, setter);
  }
}

/*
 * Supplies GetSuggestionsUseCase objects to Dagger from four providers: an
 * OnlineUseCaseTransformer typed for Suggestion, a SuggestionsApi, a DownloadStatusSetter and the
 * cached Account. create() records the providers only. get() resolves each one once per call and
 * hands the values to newInstance(), whose parameter order (transformer, api, setter, cache) the
 * field order mirrors.
 */
package fm.superplayer.jukebot.current.domain.usecases;

import dagger.internal.Factory;

import fm.superplayer.jukebot.current.domain.workers.api.SuggestionsApi;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.current.model.Suggestion;

import javax.inject.Provider;

public final class GetSuggestionsUseCase_Factory implements Factory<GetSuggestionsUseCase> {
  /**
   * Matched by the exact type OnlineUseCaseTransformer<Suggestion>. This is a different binding
   * from the Category-typed transformer that GetCategoriesUseCase_Factory asks for.
   */
  private final Provider<OnlineUseCaseTransformer<Suggestion>> onlineUseCaseTransformerProvider;

  private final Provider<SuggestionsApi> suggestionsApiProvider;

  private final Provider<DownloadStatusSetter> downloadStatusSetterProvider;

  private final Provider<SingleCache<Account>> accountCacheProvider;

  public GetSuggestionsUseCase_Factory(
      Provider<OnlineUseCaseTransformer<Suggestion>> onlineUseCaseTransformerProvider,
      Provider<SuggestionsApi> suggestionsApiProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    this.onlineUseCaseTransformerProvider = onlineUseCaseTransformerProvider;
    this.suggestionsApiProvider = suggestionsApiProvider;
    this.downloadStatusSetterProvider = downloadStatusSetterProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public GetSuggestionsUseCase get() {
    // Makes four lookups, transformer first and account cache last. A failure in any lookup stops
    // the remaining ones, and no use case is built.
    return newInstance(onlineUseCaseTransformerProvider.get(), suggestionsApiProvider.get(), downloadStatusSetterProvider.get(), accountCacheProvider.get());
  }

  public static GetSuggestionsUseCase_Factory create(
      Provider<OnlineUseCaseTransformer<Suggestion>> onlineUseCaseTransformerProvider,
      Provider<SuggestionsApi> suggestionsApiProvider,
      Provider<DownloadStatusSetter> downloadStatusSetterProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    return new GetSuggestionsUseCase_Factory(onlineUseCaseTransformerProvider, suggestionsApiProvider, downloadStatusSetterProvider, accountCacheProvider);
  }

  public static GetSuggestionsUseCase newInstance(
      OnlineUseCaseTransformer<Suggestion> transformer, SuggestionsApi api,
      DownloadStatusSetter setter, SingleCache<Account> cache) {
    // Constructs the use case directly from values that are already resolved; get() also goes
    // through here.
    return new GetSuggestionsUseCase(transformer, api, setter, cache);
  }
}

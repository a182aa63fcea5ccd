/*
 * Wires a PasswordAuthActivity with an AuthUseCase, a SingleCache of Account and an AuthNavigator,
 * all through setter methods. injectMembers fetches them from their providers in that order at
 * call time. A provider that throws leaves the later setters uncalled.
 */
package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;

import javax.inject.Provider;

public final class PasswordAuthActivity_MembersInjector implements MembersInjector<PasswordAuthActivity> {
  private final Provider<AuthUseCase> aucProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<AuthNavigator> navigatorProvider;

  /**
   * Only stores the three providers, so constructing the injector resolves none of them.
   */
  public PasswordAuthActivity_MembersInjector(Provider<AuthUseCase> aucProvider,
      Provider<SingleCache<Account>> accountCacheProvider,
      Provider<AuthNavigator> navigatorProvider) {
    this.aucProvider = aucProvider;
    this.accountCacheProvider = accountCacheProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PasswordAuthActivity instance) {
    // Providers are read here rather than in the constructor, so each injection gets whatever
    // value the provider returns at that moment.
    injectSetAuthUseCase(instance, aucProvider.get());
    injectSetAccountCache(instance, accountCacheProvider.get());
    injectSetAuthNavigator(instance, navigatorProvider.get());
  }

  public static void injectSetAuthUseCase(PasswordAuthActivity instance, AuthUseCase auc) {
    instance.setAuthUseCase(auc);
  }

  /**
   * The parameter type SingleCache<Account> must match the type of the provider field that feeds
   * it, or injectMembers will not compile.
   */
  public static void injectSetAccountCache(PasswordAuthActivity instance, SingleCache<Account> accountCache) {
    instance.setAccountCache(accountCache);
  }

  public static void injectSetAuthNavigator(PasswordAuthActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }
}

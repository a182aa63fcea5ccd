package fm.superplayer.jukebot.current.presentation.auth;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.AuthUseCase;
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.shared.AuthNavigator;

/**
 * Three independent setter calls, one per dependency; none checks for null, and none depends on
 * another having run first.
 */
public final class PasswordAuthActivity_MembersInjector implements MembersInjector<PasswordAuthActivity> {
  public static void injectSetAuthUseCase(PasswordAuthActivity instance, AuthUseCase auc) {
    instance.setAuthUseCase(auc);
  }

  /**
   * The cache is handed over as is; this method makes no copy.
   */
  public static void injectSetAccountCache(PasswordAuthActivity instance, SingleCache<Account> accountCache) {
    instance.setAccountCache(accountCache);
  }

  public static void injectSetAuthNavigator(PasswordAuthActivity instance, AuthNavigator navigator) {
    instance.setAuthNavigator(navigator);
  }
}

/*
 * Supplies a SettingsActivity with the account cache and the communication role it uses.
 * injectMembers fetches both values from their providers at call time and writes them into the
 * activity's fields through two static helpers, account cache first.
 */
package fm.superplayer.jukebot.old.jukebot.activity;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.communication.CommunicationRole;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements
    MembersInjector<SettingsActivity> {
  private final Provider<SingleCache<Account>> accountCacheProvider;
  private final Provider<CommunicationRole> communicationRoleProvider;

  public SettingsActivity_MembersInjector(Provider<SingleCache<Account>> accountCacheProvider,
      Provider<CommunicationRole> communicationRoleProvider) {
    this.accountCacheProvider = accountCacheProvider;
    this.communicationRoleProvider = communicationRoleProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // If the account cache provider throws, communicationRole is left unassigned by this call.
    injectAccountCache(instance, accountCacheProvider.get());
    injectCommunicationRole(instance, communicationRoleProvider.get());
  }

  /**
   * Same SingleCache of Account type that NowPlayingActivity receives; whether both share one
   * instance depends on the provider binding.
   */
  public static void injectAccountCache(SettingsActivity instance,
      SingleCache<Account> accountCache) {
    instance.accountCache = accountCache;
  }

  public static void injectCommunicationRole(SettingsActivity instance,
      CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }
}

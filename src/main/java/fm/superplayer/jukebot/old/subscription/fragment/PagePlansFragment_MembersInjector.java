/*
 * Sets three fields of a PagePlansFragment: a CommunicationRole, a PlansProvider and a SingleCache
 * of Account. The constructor captures the providers. injectMembers reads one value from each
 * provider and hands it to the matching static setter, in the order role, plans provider, account
 * cache. Each static setter assigns its field directly and can be called on its own to set a
 * single field.
 */
package fm.superplayer.jukebot.old.subscription.fragment;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache;
import fm.superplayer.jukebot.current.model.Account;
import fm.superplayer.jukebot.old.communication.CommunicationRole;
import fm.superplayer.jukebot.shared.PlansProvider;

import javax.inject.Provider;

public final class PagePlansFragment_MembersInjector implements MembersInjector<PagePlansFragment> {
  private final Provider<CommunicationRole> communicationRoleProvider;
  private final Provider<PlansProvider> planProviderProvider;
  private final Provider<SingleCache<Account>> accountCacheProvider;

  public PagePlansFragment_MembersInjector(Provider<CommunicationRole> communicationRoleProvider,
      Provider<PlansProvider> planProviderProvider,
      Provider<SingleCache<Account>> accountCacheProvider) {
    this.communicationRoleProvider = communicationRoleProvider;
    this.planProviderProvider = planProviderProvider;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public void injectMembers(PagePlansFragment instance) {
    injectCommunicationRole(instance, communicationRoleProvider.get());
    injectPlanProvider(instance, planProviderProvider.get());
    injectAccountCache(instance, accountCacheProvider.get());
  }

  public static void injectCommunicationRole(
      PagePlansFragment instance, CommunicationRole communicationRole) {
    instance.communicationRole = communicationRole;
  }

  public static void injectPlanProvider(
      PagePlansFragment instance, PlansProvider planProvider) {
    instance.planProvider = planProvider;
  }

  public static void injectAccountCache(
      PagePlansFragment instance, SingleCache<Account> accountCache) {
    // A plain assignment with no null check, so passing null leaves the fragment without an
    // account cache.
    instance.accountCache = accountCache;
  }
}

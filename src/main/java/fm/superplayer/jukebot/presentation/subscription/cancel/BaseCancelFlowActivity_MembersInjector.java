package fm.superplayer.jukebot.presentation.subscription.cancel;

import dagger.MembersInjector;

import fm.superplayer.jukebot.current.domain.usecases.CancelSubscriptionUseCase;
import fm.superplayer.jukebot.old.account.repository.AccountRepository;
import fm.superplayer.jukebot.old.jukebot.manager.CancelFlowManager;

/**
 * Each method sets one independent dependency of the cancel flow activity. The methods only assign
 * fields, so they can run in any order.
 */
public final class BaseCancelFlowActivity_MembersInjector implements MembersInjector<BaseCancelFlowActivity> {
  public static void injectAccountRepository(BaseCancelFlowActivity instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectCancelSubscriptionUseCase(BaseCancelFlowActivity instance,
      CancelSubscriptionUseCase cancelSubscriptionUseCase) {
    instance.cancelSubscriptionUseCase = cancelSubscriptionUseCase;
  }

  public static void injectCancelFlowManager(BaseCancelFlowActivity instance,
      CancelFlowManager cancelFlowManager) {
    instance.cancelFlowManager = cancelFlowManager;
  }
}

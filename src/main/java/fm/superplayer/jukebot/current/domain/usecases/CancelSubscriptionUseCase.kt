/*
 * Cancels the cached account's subscription. The account id goes to the unsubscribe call, and the
 * returned Integrator is zipped with a second read of the same cache. That account is then marked
 * canceled in place and written to every cache through the repository.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.api.model.Integrator
import fm.superplayer.jukebot.old.api.service.AccountsService
import rx.Completable

class CancelSubscriptionUseCase(
    private val newAccount: SingleCache<Account>,
    private val accountRepository: AccountRepository,
    private val service: AccountsService
) {

    /**
     * Completes only after the save stream finishes. An error from either cache read, the service
     * or the save ends the chain with that error.
     */
    fun cancel(): Completable =
        newAccount.get()
        .map { account -> account?.id }
        .flatMap { accountId -> service.unsubscribe(accountId!!).toSingle() }
        .zipWith(newAccount.get(), { integrator, account ->
            setupAccountSubscription(integrator, account)
        })
        .flatMapObservable { account -> accountRepository.saveInAllCaches(account) }
        .toCompletable()

    /**
     * Mutates the given account and returns that same object. A null account or subscription skips
     * the assignments, and null is passed on.
     */
    private fun setupAccountSubscription(integrator: Integrator, account: Account?) =
        account.also { account ->
            account?.subscription?.status = SubscriptionStatus.CANCELED
            account
                ?.subscription
                ?.integrator
                ?.integratorService = integrator.integratorService
        }
}

/*
 * Copies a logged-in account from the old application cache into the account repository when the
 * last stored version is below 247. Otherwise it completes at once, and defer keeps the version
 * check until subscription.
 */
package fm.superplayer.jukebot.infra.cache.migration

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.domain.workers.Migration
import fm.superplayer.jukebot.old.account.repository.AccountRepository
import fm.superplayer.jukebot.old.cache.ApplicationCache
import rx.Completable

class PreferencesToRealmMigration(
    private val applicationCache: ApplicationCache,
    private val accountRepository: AccountRepository
) : Migration {

    override fun migrate(): Completable = Completable.defer {
        if (applicationCache.loadLastVersion() < 247) {
            migrateOldAccountToRealm()
        } else {
            Completable.complete()
        }
    }

    private fun migrateOldAccountToRealm(): Completable {
        val oldAccount = applicationCache.loadAccount()
        // A missing or logged-out account is not copied, so the Completable completes with nothing
        // written.
        if (oldAccount != null && oldAccount.isLoggedIn) {
            // Each item from get() triggers a write of the rebuilt account, and syncAccount runs
            // after get() completes. toCompletable discards the items and reports only completion
            // or error.
            return accountRepository.get()
                .doOnNext { accountRepository.set(Account(id = oldAccount.id, providerName = oldAccount.providerName, providerKey = oldAccount.providerKey, email = oldAccount.email, isLoggedIn = true)) }
                .concatWith(accountRepository.syncAccount())
                .toCompletable()
        }
        return Completable.complete()
    }
}

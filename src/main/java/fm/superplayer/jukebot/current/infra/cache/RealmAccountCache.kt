/*
 * Keeps the signed-in Account in Realm and mirrors its token into appInfoCache.accessToken. Reads
 * go through get(), which returns the first stored Account. Writes go through set(), which reads
 * the stored account first. If the ids match, the two are merged and the result is upserted;
 * otherwise every stored Account is deleted and the new one saved.
 */
package fm.superplayer.jukebot.current.infra.cache

import fm.superplayer.jukebot.current.domain.workers.cache.AppInfoCache
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.model.Account

import rx.Completable
import rx.Single

class RealmAccountCache(private val appInfoCache: AppInfoCache) :
        BaseRealmCache<Account>(),
        SingleCache<Account> {

    override fun get(): Single<Account> = Single.fromCallable {
        copyOneFromRealm { realm -> realm.where<Account>(Account::class.java).findFirst() }
    }

    /**
     * The comparison uses id only. For example, with stored id 7 and incoming id 7 with a null
     * email, the stored email is kept. Passing null when the stored id is non-null takes the clear
     * path, which deletes every Account and leaves accessToken unchanged.
     */
    override fun set(account: Account?): Completable = get().flatMapCompletable { queriedAccount ->
        Completable.fromAction {
            // Same account: merge with the stored one; otherwise replace all stored data
            if (queriedAccount != null && queriedAccount.id == account?.id) {
                updateInRealm(account, queriedAccount)
            } else {
                clearDataAndSaveNew(account)
            }
        }
    }

    /**
     * The delete and the insert run inside the same transaction block. When account is null,
     * nothing is saved and the token is not touched.
     */
    fun clearDataAndSaveNew(account: Account?) {
        transaction { realm ->
            realm.delete(Account::class.java)
            account?.apply {
                // Its user (and any other keyed object it holds) may still be stored from an earlier login.
                val updatedAccount = realm.copyToRealmOrUpdate(this)
                // The token is read from the copy that copyToRealmOrUpdate returns.
                appInfoCache.accessToken = updatedAccount?.token
            }
        }
    }

    /**
     * The merge changes the caller's account object in place, and that merged object is what gets
     * upserted and whose token is cached. A null account writes nothing.
     */
    fun updateInRealm(account: Account?, queriedAccount: Account) {
        updateAccount(account, queriedAccount)
        if (account != null) {
            copyToRealmOrUpdate(account)
            appInfoCache.accessToken = account.token
        }
    }

    /**
     * Only null fields are filled, so a non-null value in account always wins. For example, an
     * isLoggedIn of false is kept, not replaced by the stored true. If account has a user, it is
     * merged field by field; if it has none, the stored user is taken whole.
     */
    private fun updateAccount(account: Account?, queriedAccount: Account): Account? {
        // Fill the fields missing in account with the values of queriedAccount
        return account?.apply {
            id = id ?: queriedAccount.id
            token = token ?: queriedAccount.token
            providerName = providerName ?: queriedAccount.providerName
            providerKey = providerKey ?: queriedAccount.providerKey
            email = email ?: queriedAccount.email
            facebookUser = facebookUser ?: queriedAccount.facebookUser
            user = user?.apply {
                id = id ?: queriedAccount.user?.id
                name = name ?: queriedAccount.user?.name
                picture = picture ?: queriedAccount.user?.picture
                birthday = birthday ?: queriedAccount.user?.birthday
                gender = gender ?: queriedAccount.user?.gender
                preferences = preferences ?: queriedAccount.user?.preferences
            } ?: queriedAccount.user
            plan = plan ?: queriedAccount.plan
            devicePlan = devicePlan ?: queriedAccount.devicePlan
            isLoggedIn = isLoggedIn ?: queriedAccount.isLoggedIn
            isAnonymous = isAnonymous ?: queriedAccount.isAnonymous
            subscription = subscription ?: queriedAccount.subscription
            userPlaylistList = userPlaylistList ?: queriedAccount.userPlaylistList
            favoritePlaylistList = favoritePlaylistList ?: queriedAccount.favoritePlaylistList
            suggestionList = suggestionList ?: queriedAccount.suggestionList
            lovedMusicsList = lovedMusicsList ?: queriedAccount.lovedMusicsList
            hatedMusicsList = hatedMusicsList ?: queriedAccount.hatedMusicsList
            availablePlanType = availablePlanType ?: queriedAccount.availablePlanType
        }
    }
}

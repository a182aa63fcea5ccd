/*
 * Keeps one stored Account in Realm and merges incoming account data into it. updateOnBackground
 * reads the stored id once, copies it onto the incoming object, then calls setOnBackground.
 * setOnBackground reads the stored account again. Inside executeTransaction, it either fills the
 * incoming object's null fields from the stored record and upserts it, or deletes every Account
 * row and inserts the new one. The optional callback always runs on the incoming object before it
 * is written.
 */
package fm.superplayer.jukebot.old.account.cache

import android.os.Handler

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.utils.extensions.saveMainThread
import fm.superplayer.jukebot.old.core.cache.RealmObjectCache
import fm.superplayer.jukebot.old.core.model.subscribeOnce

class AccountCache(private val cacheHandler: Handler) : RealmObjectCache<Account>(Account::class.java) {

    override fun handler(): Handler
            = cacheHandler

    // Fills the missing fields of [account] with the ones of [freshAccount]; the available plan type is always taken from [freshAccount]
    private fun updateAccount(account: Account, freshAccount: Account) {
        account.apply {
            token = token ?: freshAccount.token
            email = email ?: freshAccount.email
            facebookUser = facebookUser ?: freshAccount.facebookUser
            providerKey = providerKey ?: freshAccount.providerKey
            providerName = providerName ?: freshAccount.providerName
            // A stored user with some null fields has only those fields filled from
            // freshAccount.user; a null user is replaced whole by freshAccount.user.
            user = user?.apply {
                id = id ?: freshAccount.user?.id
                name = name ?: freshAccount.user?.name
                picture = picture ?: freshAccount.user?.picture
                birthday = birthday ?: freshAccount.user?.birthday
                gender = gender ?: freshAccount.user?.gender
                preferences = preferences ?: freshAccount.user?.preferences
            } ?: freshAccount.user
            plan = plan ?: freshAccount.plan
            devicePlan = devicePlan ?: freshAccount.devicePlan
            isLoggedIn = isLoggedIn ?: freshAccount.isLoggedIn
            isAnonymous = isAnonymous ?: freshAccount.isAnonymous
            subscription = subscription ?: freshAccount.subscription
            userPlaylistList = userPlaylistList ?: freshAccount.userPlaylistList
            favoritePlaylistList = favoritePlaylistList ?: freshAccount.favoritePlaylistList
            suggestionList = suggestionList ?: freshAccount.suggestionList
            lovedMusicsList = lovedMusicsList ?: freshAccount.lovedMusicsList
            hatedMusicsList = hatedMusicsList ?: freshAccount.hatedMusicsList
            availablePlanType = freshAccount.availablePlanType
        }
    }

    private fun setOnBackground(obj: Account, function: ((Account) -> Unit)?) {
        get().saveMainThread().subscribeOnce({ account ->
            executeTransaction({ realm ->
                if (account != null && account.id == obj.id) {
                    updateAccount(obj, account)
                    function?.invoke(obj)
                    // copyToRealmOrUpdate writes over the row with obj's primary key instead of
                    // failing on a duplicate key.
                    realm.copyToRealmOrUpdate(obj)
                } else {
                    function?.invoke(obj)
                    // Clearing the table first leaves obj as the only stored Account.
                    realm.delete(Account::class.java)
                    realm.copyToRealm(obj)
                }
            })
        })
    }

    override fun updateOnBackground(obj: Account, function: ((Account) -> Unit)?) {
        get().map { it?.id }.saveMainThread().subscribeOnce({
            // Copying the stored id makes the id check in setOnBackground match, so the update
            // merges rather than replaces; with nothing stored, obj keeps its own id.
            if (it != null) obj.id = it
            setOnBackground(obj, function)
        })
    }

    /**
     * No callback is given, but the same-id merge still applies.
     */
    override fun setOnBackground(obj: Account) {
        setOnBackground(obj, null)
    }
}
